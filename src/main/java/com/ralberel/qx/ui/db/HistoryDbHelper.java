/*
 * Opens or creates the jzz.db SQLite database that holds the search history table. HistoryStore
 * builds one of these and runs all its queries through it.
 */
package com.ralberel.qx.ui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "jzz.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when this number is higher than the version stored in the
	 * database file.
	 */
	private static final int VERSION = 1;

	public HistoryDbHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters: HistoryStore.saveRecord writes values positionally as id, cityname,
		// cityid, name, idcard.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT, cityname VARCHAR, cityid INTEGER, name VARCHAR, idcard VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
