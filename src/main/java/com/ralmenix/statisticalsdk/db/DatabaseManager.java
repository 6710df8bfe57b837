/*
 * Gives out one shared manager and one lazily opened SQLite database through synchronized getters;
 * close shuts the database and clears both, so later calls build new ones.
 */
package com.ralmenix.statisticalsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作类
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private Context appContext;
    private static SQLiteDatabase database;

    private DatabaseManager(Context context) {
        this.appContext = context;
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored until close clears
     * instance.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new SqliteDBHelper(appContext).getReadableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库,同时把 instance,database置空
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
            // instance is cleared only when a database was open, so calling close before
            // getDatabase keeps the current manager.
            instance = null;
        }
    }
}
