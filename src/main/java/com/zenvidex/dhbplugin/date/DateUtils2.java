/*
 * Formats and parses dates through SimpleDateFormat, creating a new formatter on each call with
 * the default locale and time zone. It also compares dates or numeric timestamp strings. The parse
 * helpers print the ParseException and return a fallback instead of throwing.
 */
package com.zenvidex.dhbplugin.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 
 * 获取日期时间格式的工具类
 * 
 * 
 */
public class DateUtils2 {
	/**
	 * 按指定格式返回当前日期
	 * 
	 * @param format
	 *            日期格式，如 "yyyy-MM-dd"、"yyyy-MM-dd HH:mm:ss"、
	 *            "yyyy-MM-dd HH:mm:ss.SSS"
	 * @return 格式化后的当前日期
	 */
	public static String formatCurrentDate(String format) {
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat(format);
		return dateformat.format(date);
	}

	public static String formatTomorrow(String format) {
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Adding one day rolls over the month and the year, so the last day of a month becomes the
		// first day of the next.
		calendar.add(Calendar.DATE, 1);
		date = calendar.getTime();

		SimpleDateFormat dateformat = new SimpleDateFormat(format);
		return dateformat.format(date);
	}

	public static String formatMillis(long millis, String format) {
		Date date = new Date(millis);
		SimpleDateFormat dateformat = new SimpleDateFormat(format);
		return dateformat.format(date);
	}

	public static Date parseDate(String sDate, String format) {
		Date date = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		try {
			date = dateFormat.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null when sDate does not match format.
		return date;
	}

	/**
	 * A null millis throws when it is unboxed for the Date constructor.
	 */
	public static String formatLongMillis(Long millis, String format) {
		Date date = new Date(millis);
		SimpleDateFormat dateformat = new SimpleDateFormat(format);
		return dateformat.format(date);
	}

	public static long parseMillis(String sDate,String format){
		long time = 0;
		Calendar mCalendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		try {
			mCalendar.setTime(dateFormat.parse(sDate));
			time = mCalendar.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The result stays 0 when parsing fails, which cannot be told apart from the epoch itself.
		return time;
	}

	public static boolean isNumberAtLeast(String time1, String time2) {
		// Both strings must hold whole numbers, or Long.parseLong throws NumberFormatException;
		// for example, "20" and "9" compare as 20 >= 9, which is true.
		return Long.parseLong(time1) >= Long.parseLong(time2);
	}

	public static int compareDates(String oldTime, String newTime) {

		// The result is 1 when oldTime is the later day, -1 when it is earlier, and 0 when they
		// match or either one fails to parse.
		int date = 0;
		DateFormat time = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date old = time.parse(oldTime);
			Date now = time.parse(newTime);
			if (old.getTime() > now.getTime()) {
				date = 1;
			} else if (old.getTime() < now.getTime()) {
				date = -1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}
	
	public static long currentTimeMillis() {
		Date date = new Date();
		return date.getTime();
	}

	public static String getCurrentTime(String format) {
		return formatCurrentDate(format);
	}
}
