/*
 * Static string helpers: empty, blank and null-text checks; regex tests for decimal numbers,
 * 11-digit mobile numbers starting with 1, and a Chinese character range; lenient parsing that
 * returns 0; decimal rounding; SQL LIKE escaping; whitespace splitting and joining; Java
 * serialization to and from Base64 text; and clipboard copy. Several methods are plain aliases,
 * such as isNull, isNumber, parseDouble, toJson, serialize and deserialize. The number helpers all
 * go through isNumeric and share its rule: optional sign, digits, optional fraction, with
 * surrounding whitespace ignored.
 */
package com.zenvidex.dhbplugin.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Accepts -12, +3.5 and 007; rejects 1., .5, 1e3 and empty text.
	 */
	private static final Pattern NUMERIC = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	/**
	 * Sort:字符串为null或长度为0
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Sort:字符串为null、空串或"null"
	 */
	public static boolean isNullOrEmpty(String str) {
		// Example: "  NULL " counts as empty, since the text is trimmed and compared without case.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isNull(String str) {
		return isNullOrEmpty(str);
	}

	/**
	 * Sort:只含空白字符
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Sort:含有不可见控制字符或首尾空白
	 */
	public static boolean isInvalid(String str) {
		if (str == null)
			return true;
		// Any leading or trailing whitespace makes the string invalid; for example, "a " fails
		// here.
		if (!str.equals(str.trim()))
			return true;
		for (int i = 0; i < str.length(); i++) {
			if (Character.isISOControl(str.charAt(i)))
				return true;
		}
		return false;
	}

	/**
	 * Sort:是否为十进制数字(可带符号和小数),null和空串不是
	 */
	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str.trim()).matches();
	}

	public static boolean isNumber(String str) {
		return isNumeric(str);
	}

	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean containsChinese(String str) {
		return str != null && CHINESE.matcher(str).find();
	}

	/**
	 * Sort:字符串转double,非数字时返回0
	 */
	public static double toDoubleOrZero(String str) {
		// Example: " 3.50 " gives 3.5, while "abc" or null gives 0.
		return isNumeric(str) ? Double.valueOf(str.trim()) : 0d;
	}

	public static double parseDouble(String str) {
		return toDoubleOrZero(str);
	}

	/**
	 * Sort:读取TextView中的数字,skipFirst时去掉首字符(如货币符号、"+")
	 */
	public static double parseTextViewNumber(TextView view, boolean skipFirst) {
		String text = view.getText().toString().trim();
		// Example: "$1,234.5" with skipFirst drops the "$", then the comma, and gives 1234.5.
		if (skipFirst && text.length() > 0)
			text = text.substring(1);
		return toDoubleOrZero(text.replace(",", ""));
	}

	public static String formatDecimal(String num, int scale) {
		if (!isNumeric(num))
			return num;
		// HALF_UP rounding: "2.345" at scale 2 gives "2.35"; toPlainString keeps the result out of
		// exponent form.
		return new BigDecimal(num.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Sort:转义LIKE中的通配符,配合 ESCAPE '/' 使用
	 */
	public static String escapeSqlLike(String keyword) {
		// The escape char is doubled first so that later replacements are not escaped twice; for
		// example, "50%_a" becomes "50/%/_a". A null keyword throws NullPointerException.
		return keyword.replace("/", "//").replace("%", "/%").replace("_", "/_")
				.replace("[", "/[").replace("]", "/]");
	}

	/**
	 * Sort:按空白切分关键字
	 */
	public static List<String> splitToList(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null)
			return list;
		// Trimming first avoids a leading empty token: "  a  b " yields [a, b], and blank input
		// yields an empty list.
		for (String s : str.trim().split("\\s+")) {
			if (s.length() > 0)
				list.add(s);
		}
		return list;
	}

	public static String join(String separator, Collection<?> items) {
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			// The separator is added only once output is non-empty; for example, join(",", ["",
			// "a"]) gives "a".
			if (sb.length() > 0)
				sb.append(separator);
			sb.append(o);
		}
		return sb.toString();
	}

	public static String toJson(Object src) throws IOException {
		return serializeToString(src);
	}

	/**
	 * Sort:对象序列化为Base64字符串,对象须实现Serializable;null得到null
	 */
	public static String serializeToString(Object obj) throws IOException {
		if (obj == null)
			return null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(obj);
		oos.close();
		// NO_WRAP keeps the output on one line and matches the NO_WRAP decode in
		// deserializeFromString.
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}

	public static String serialize(Object obj) throws IOException {
		return serializeToString(obj);
	}

	/**
	 * Sort:Base64字符串反序列化为对象;null或空串得到null,不是serializeToString写出的内容抛IOException
	 */
	public static Object deserializeFromString(String str) throws IOException {
		if (isEmpty(str))
			return null;
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}

	public static Object deserialize(String str) throws IOException {
		return deserializeFromString(str);
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
