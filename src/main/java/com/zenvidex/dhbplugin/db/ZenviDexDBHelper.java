/*
 * Owns the app's SQLite database file. A process-wide helper creates the notebook table and two
 * history tables and hands out one shared writable database. It records each database it hands out
 * so that closeAllDatabases can close them together. getInstance must run before obtainDatabase,
 * because it creates both the instance and the tracking list that obtainDatabase uses.
 */
package com.zenvidex.dhbplugin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZenviDexDBHelper extends SQLiteOpenHelper {
	
	/**笔记本数据库表*/
	public static final String SQL_CREATE_NOTEBOOK = "create table if not exists notebook"
			+ "(_id integer primary key autoincrement,rs_index text,rs_name text,rs_job text,rs_img number,rs_type number,rs_uri text)";
	
	/** s_history 历史记录表 */
	public static final String SQL_CREATE_S_HISTORY = "create table if not exists s_history"
			+ "(_id integer primary key autoincrement,s_content text,s_time text,flag text)";

	/** ods_history 历史记录表 */
	public static final String SQL_CREATE_ODS_HISTORY = "create table if not exists ods_history"
			+ "(_id integer primary key autoincrement,s_content text,s_time text,flag text)";
	
	/** 修改表名语句（临时） */
	public static final String SQL_RENAME_TEMP = "alter table A rename to temp_A";

	public static final String DB_NAME = "rsungdb";
	public static final int DB_VERSION = 1;
	public static ZenviDexDBHelper instance = null;
	private SQLiteDatabase writableDatabase = null;

	public static List<SQLiteDatabase> openDatabases;

	public ZenviDexDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static ZenviDexDBHelper getInstance(Context c) {
		if (instance == null) {
			// Only the first Context is kept; later calls return the same helper whatever context
			// they pass.
			instance = new ZenviDexDBHelper(c);
			openDatabases = new ArrayList<SQLiteDatabase>();
		}
		return instance;
	}

	public synchronized SQLiteDatabase obtainDatabase() {
		if (writableDatabase == null || !writableDatabase.isOpen()) {
			// When the held database has been closed, for example by closeAllDatabases, this
			// reopens it through the shared instance, and the new object is then added to the list
			// as well.
			writableDatabase = instance.getWritableDatabase();
		}

		// The database is registered once, so that closeAllDatabases can close it.
		if (!openDatabases.contains(writableDatabase)) {
			openDatabases.add(writableDatabase);
		}
		return writableDatabase;
	}

	public static void closeAllDatabases() {
		Iterator<SQLiteDatabase> iterator = openDatabases.iterator();
		while (iterator.hasNext()) {
			SQLiteDatabase db = iterator.next();
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_NOTEBOOK);
		db.execSQL(SQL_CREATE_S_HISTORY);
		db.execSQL(SQL_CREATE_ODS_HISTORY);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table uses create if not exists, so an upgrade adds any missing tables and leaves
		// existing ones and their rows unchanged.
		onCreate(db);
	}

	public boolean tableExists(String tableName, SQLiteDatabase db) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			// The name is trimmed before matching; any query error falls through to false, as a
			// null name does.
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}

}
