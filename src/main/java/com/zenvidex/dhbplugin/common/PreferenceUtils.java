/*
 * Reads and writes single values in the app's default SharedPreferences. Every call fetches that
 * instance through prefs(), and the same-signature aliases (get, getValue, save, put and the rest)
 * just forward to getString or putString.
 */
package com.zenvidex.dhbplugin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Sort:应用默认SharedPreferences的读写
 */
public class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key) {
		// A missing key gives null here. getInt gives 0 and getBoolean gives false, so a stored 0
		// or false can't be told apart from an absent key.
		return prefs(context).getString(key, null);
	}

	public static String getValue(Context context, String key) {
		return getString(context, key);
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static String getPrefString(Context context, String key) {
		return getString(context, key);
	}

	public static int getInt(Context context, String key) {
		// Reading a key that was stored with a different type throws ClassCastException.
		return prefs(context).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	/**
	 * Sort:写入字符串,null即删除该键
	 */
	public static void putString(Context context, String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// failed disk write is not reported to the caller.
		prefs(context).edit().putString(key, value).apply();
	}

	public static void saveString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void putValue(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void save(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).apply();
	}
}
