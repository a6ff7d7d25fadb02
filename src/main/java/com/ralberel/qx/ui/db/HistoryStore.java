/*
 * Reads and writes saved searches in the t_search_history table. The constructor opens one
 * writable database that every method reuses. loadAll returns records newest first and saveRecord
 * appends one, while hasRecord and deleteRecord match rows by key. saveRecord does not check for
 * duplicates, so a caller can test hasRecord first.
 */
package com.ralberel.qx.ui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralberel.qx.ui.model.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {

	private SQLiteDatabase database;
	private HistoryDbHelper helper;

	public HistoryStore(Context context) {
		helper = new HistoryDbHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * 获取全部的历史记录
	 */
	public List loadAll() {
		List<HistoryRecord> hrs = new ArrayList<HistoryRecord>();
		Cursor c = database.rawQuery(
				"SELECT * FROM t_search_history order by _id desc", null);
		while (c.moveToNext()) {
			String cityName = c.getString(c.getColumnIndex("cityname"));
			String name = c.getString(c.getColumnIndex("name"));
			String idCard = c.getString(c.getColumnIndex("idcard"));
			int cityId = c.getInt(c.getColumnIndex("cityid"));

			HistoryRecord hr = new HistoryRecord(cityId, cityName, name, idCard);
			hrs.add(hr);
		}
		c.close();
		return hrs;
	}

	/**
	 * 添加一条历史记录
	 */
	public void saveRecord(HistoryRecord hr) {
		database.beginTransaction();
		try {
			// Passing null for _id lets AUTOINCREMENT assign the next key.
			database.execSQL(
					"INSERT INTO t_search_history VALUES(null, ?, ?, ?, ?)",
					new Object[] { hr.getCityName(), hr.getCityId(),
							hr.getName(), hr.getIdCard() });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 清空全部的历史记录
	 */
	public void clearAll() {
		// A null where clause removes every row, while the table itself stays.
		database.delete("t_search_history", null, null);
	}


	public boolean hasRecord(HistoryRecord hr) {
		// A null or empty name is matched as an empty string; hasRecord and deleteRecord share the same
		// city id, ID card and name key.
		Cursor c = database.rawQuery("SELECT * FROM t_search_history WHERE cityid=? and idcard=? and name=?", new String[]{String.valueOf(hr.getCityId()), hr.getIdCard(), TextUtils.isEmpty(hr.getName())?"":hr.getName()});
		// One matching row is enough, so only the first row is read.
		if(c.moveToNext()){
			c.close();
			return true;
		}
		c.close();
		return false;
	}
	
	public int deleteRecord(HistoryRecord hr){
		// Returns the number of rows removed, which is 0 when nothing matched; every duplicate
		// with the same key is removed together.
		return database.delete("t_search_history", "cityid=? and idcard=? and name=?", new String[]{String.valueOf(hr.getCityId()), hr.getIdCard(), TextUtils.isEmpty(hr.getName())?"":hr.getName()});
	}
}
