/*
 * Creates the event statistics database file with its single event table when the file is first
 * opened; an upgrade does nothing.
 */
package com.ralmenix.statisticalsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 事件统计数据库，只有tb_event一张表，由DatabaseManager打开
 */
public class SqliteDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "HoriEvent.db";
    /**
     * Raising this number runs onUpgrade on existing databases; onCreate runs only when the
     * database file is new.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * IF NOT EXISTS leaves an existing table untouched instead of failing.
     */
    private static final String EVENT_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS tb_event ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "event_id TEXT,"
            + "event_name TEXT,"
            + "event_desc TEXT,"
            + "event_type TEXT,"
            + "event_param TEXT,"
            + "time_stamp INTEGER,"
            + "devices_model TEXT,"
            + "system_version TEXT,"
            + "devices_code TEXT,"
            + "reserved_field TEXT)";

    public SqliteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EVENT_TABLE_SQL_STRING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
