/*
 * Opens the "download" SQLite database at version 1 and creates its filedownload table, each row
 * holding a download path, a thread id and a length.
 */
package com.zenvidex.dhbplugin.file;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "download";
	
	private static final int DB_VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS filedownload(_id integer primary key autoincrement,downpath varchar(100),threadid INTEGER, downlength INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and loses every stored row; onCreate then recreates it empty.
		db.execSQL("DROP TABLE  IF EXISTS filedownload");
		onCreate(db);
	}

}
