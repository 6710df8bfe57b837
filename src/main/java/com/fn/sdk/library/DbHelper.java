/*
 * Opens the SDK's SQLite file at version 1 and creates the request report table the first time the
 * database is made.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 数据库: 请求上报表
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "fn_sdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but the autoincrement id is stored as text, including the state and time
        // columns.
        db.execSQL("create table if not exists 请求上报 (id integer primary key autoincrement, order_id text, channel_id text, "
                + "fn_appid text, fn_adsid text, th_appid text, th_adsid text, report_state text, report_time text, create_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
