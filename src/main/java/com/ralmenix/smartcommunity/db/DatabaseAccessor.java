/*
 * Base for DAOs: the constructor takes writable and readable handles from the ChatDatabaseHelper
 * singleton and keeps them in protected fields that subclasses query directly.
 */
package com.ralmenix.smartcommunity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

abstract class DatabaseAccessor {
    protected SQLiteDatabase writableDatabase;
    protected SQLiteDatabase readableDatabase;

    DatabaseAccessor(Context context) {
        // The fields are null when a constructor starts, so both handles are fetched for each new
        // instance.
        if (writableDatabase == null) {
            SQLiteOpenHelper ins = ChatDatabaseHelper.getInstance();
            writableDatabase = ins.getWritableDatabase();
            readableDatabase = ins.getReadableDatabase();
        }
    }
}
