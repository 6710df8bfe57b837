/*
 * Reads and writes the "area" SQLite table through the ContentStore operations, fetching the
 * database from DatabaseHelper's shared instance on every call instead of keeping it in a field.
 * Queries use the readable database and all changes use the writable one; insert, update, delete
 * and query hand the SQLiteDatabase result straight back.
 */
package com.ralmenix.vdoortr.core.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralmenix.vdoortr.api.ContentStore;
import com.ralmenix.vdoortr.core.database.DatabaseHelper;

public class AreaTable extends BaseTable implements ContentStore {

    @Override
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        int rows = 0;
        db.beginTransaction();

        for (ContentValues value: values) {
            // Only a positive row id is counted, and a failed insert returns -1, so three values
            // with one failing give 2 while the two successful rows are still committed.
            if (db.insert("area", null, value) > 0) {
                rows++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return rows;
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        return DatabaseHelper.getInstance().getWritableDatabase()
                .delete("area", selection, selectionArgs);
    }

    @Override
    public long insert(ContentValues values) {
        return DatabaseHelper.getInstance().getWritableDatabase()
                .insert("area", null, values);
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller owns the returned Cursor and has to close it.
        return DatabaseHelper.getInstance().getReadableDatabase()
                .query("area", projection, selection, selectionArgs, "", "", sortOrder);
    }

    @Override
    public int update(ContentValues values, String selection, String[] selectionArgs) {
        return DatabaseHelper.getInstance().getWritableDatabase()
                .update("area", values, selection, selectionArgs);
    }
}
