// Stand-in for the app's log/debug helper that the code calls as com.orhanobut.logger.d (no Logger version
// has it): written from its callers. a and b are the debug flags (off in this build); the log methods
// forward to android.util.Log; a(String) and b(String) take URLs and give them back unchanged.
package com.orhanobut.logger;

import android.util.Log;

public final class d {
    private static final String TAG = "dhb";

    /** Debug build flag. */
    public static boolean a = false;
    /** Second build flag (version prefix). */
    public static boolean b = false;

    private d() {
    }

    /** Whether this is the PDA build. */
    public static boolean a() {
        return false;
    }

    /** A page URL as it is loaded. */
    public static String a(String url) {
        return url;
    }

    /** A base URL as it is used. */
    public static String b(String url) {
        return url;
    }

    public static void a(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    public static void a(String tag, Object... args) {
        Log.d(tag(tag), join(args));
    }

    public static void b(String tag, Object... args) {
        Log.e(tag(tag), join(args));
    }

    public static void c(String tag, Object... args) {
        Log.i(tag(tag), join(args));
    }

    public static void d(String tag, Object... args) {
        Log.v(tag(tag), join(args));
    }

    public static void e(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    private static String tag(String tag) {
        return tag == null ? TAG : tag;
    }

    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
