/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: local message database; there is none, so queries give no cursor.
 */
package com.netease.nimlib.database;

import android.database.Cursor;

public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private final MainDatabase mainDatabase = new MainDatabase();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public MainDatabase getMainDatabase() {
        return mainDatabase;
    }

    public static class MainDatabase {

        /** No message database exists here: null, which callers treat as no row. */
        public Cursor rawQuery(String sql) {
            return null;
        }
    }
}
