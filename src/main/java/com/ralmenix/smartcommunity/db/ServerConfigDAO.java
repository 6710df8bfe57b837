/*
 * Keeps server configuration as key/value rows in the server_config table of the shared
 * ChatDatabaseHelper and mirrors them in a static in-memory map. saveAll writes a list in one
 * transaction and then reloads the map, and loadCache fills the map from the table. getCached
 * reads the map statically without touching the database, while queryValue reads the table
 * directly. clearAll empties both the table and the map.
 */
package com.ralmenix.smartcommunity.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralmenix.smartcommunity.model.bean.ServerConfig;

import java.util.HashMap;
import java.util.List;

public class ServerConfigDAO {
	public static final String TABLE_NAME = "server_config";
	/**
	 * Static, so every instance and the static getCached share the helper, Context and map; each
	 * constructor call overwrites the helper and Context.
	 */
	private static SQLiteOpenHelper dbHelper;
	private static ServerConfigDAO instance;
	private static Context context;
	/**
	 * Filled only by loadCache, which adds or replaces entries but never removes them, so only
	 * clearAll drops keys.
	 */
	private static HashMap<String, String> cache = new HashMap<String, String>();

	public ServerConfigDAO(Context context) {
		ServerConfigDAO.context = context;
		dbHelper = ChatDatabaseHelper.getInstance();
	}

	public static synchronized ServerConfigDAO getInstance(Context context) {
		if (instance == null) {
			instance = new ServerConfigDAO(context);
		}
		return instance;
	}

	public void clearAll() {
		deleteAll();
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * 清空表数据
	 */
	public void deleteAll() {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			StringBuilder sql = new StringBuilder();
			sql.append("delete from " + TABLE_NAME);
			db.execSQL(sql.toString());
		} catch (SQLiteException e) {
			e.printStackTrace();
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据库由 ChatDatabaseHelper 共用，这里不关闭
	 */
	public void close() {

	}

	/**
	 * 缓存是否为空
	 */
	public boolean isEmpty() {
		return cache.size() == 0;
	}

	/**
	 * 从数据库加载缓存
	 */
	public void loadCache() {
		// Null only before any instance has been constructed.
		if (dbHelper == null)
			return;
		String sql = "select entry_key,entry_value from " + TABLE_NAME;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					String key = c.getString(0);
					String value = c.getString(1);
					cache.put(key, value);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public String queryValue(String key) {
		String value = null;
		StringBuilder sql = new StringBuilder();
		sql.append("select entry_value from " + TABLE_NAME + " where entry_key = ?");
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// String.valueOf turns a null key into the text "null"; if several rows match, the
			// last one read wins.
			c = db.rawQuery(sql.toString(), new String[] { String.valueOf(key) });
			if (c != null) {
				while (c.moveToNext()) {
					value = c.getString(0);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return value;
	}

	public void saveAll(List<ServerConfig> list) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// All inserts commit together; an exception skips setTransactionSuccessful, so
			// endTransaction rolls them back and the exception is only printed.
			db.beginTransaction();
			try {
				for (ServerConfig config : list) {
					StringBuilder sql = new StringBuilder();
					sql.append(String.format("insert into %s(%s,%s) values(?,?)", TABLE_NAME, "entry_key", "entry_value"));
					db.execSQL(sql.toString(),
							new Object[] { String.valueOf(config.getKey()), String.valueOf(config.getValue()) });
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs even after a failed save, so the map is refreshed from whatever the table holds.
		loadCache();
	}

	/**
	 * Returns null when the key is absent or loadCache has not run yet.
	 */
	public static String getCached(String key) {
		if (cache == null) {
			return null;
		} else
			return cache.get(key);
	}
}
