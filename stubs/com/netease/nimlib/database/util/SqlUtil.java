/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: SQL text helper.
 */
package com.netease.nimlib.database.util;

public class SqlUtil {

    /** Doubles single quotes for use inside a quoted SQL literal. */
    public static String escape(String s) {
        return s == null ? null : s.replace("'", "''");
    }
}
