package com.rs.dhb.utils;

/**
 * Builds the "javascript:" URL that calls a page function from the app.
 */
public class JsCallUtils {

    /**
     * buildCall("f", "a", "b") gives javascript:f('a','b'); quotes and backslashes in the arguments
     * are escaped.
     */
    public static String buildCall(String function, String... args) {
        // The function name is appended as it is, without escaping.
        StringBuilder sb = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            String a = args[i] == null ? "" : args[i];
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote stays single: it's becomes 'it\'s'. A null argument gives ''.
            sb.append('\'').append(a.replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        return sb.append(')').toString();
    }
}
