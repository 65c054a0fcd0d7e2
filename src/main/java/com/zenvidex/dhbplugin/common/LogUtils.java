/*
 * Thin wrappers over Log at the info and debug levels. A null message is logged as "null" through
 * String.valueOf.
 */
package com.zenvidex.dhbplugin.common;

import android.util.Log;

public class LogUtils {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
