/*
 * Reads and writes the "lockgroup" SQLite table through the ContentStore operations, fetching the
 * database from DatabaseHelper's shared instance on every call. Queries use the readable database
 * and all changes use the writable one; bulkInsert wraps its inserts in one transaction and
 * returns the number that succeeded, and the other methods return what SQLiteDatabase gives.
 */
package com.ralmenix.vdoortr.core.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralmenix.vdoortr.api.ContentStore;
import com.ralmenix.vdoortr.core.database.DatabaseHelper;

public class LockGroupTable extends BaseTable implements ContentStore {

    @Override
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        int rows = 0;
        db.beginTransaction();

        for (ContentValues value: values) {
            // Counts only rows that received a positive row id; failures return -1 and do not stop
            // the loop.
            if (db.insert("lockgroup", null, value) > 0) {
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
                .delete("lockgroup", selection, selectionArgs);
    }

    @Override
    public long insert(ContentValues values) {
        return DatabaseHelper.getInstance().getWritableDatabase()
                .insert("lockgroup", null, values);
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The returned Cursor belongs to the caller, who must close it.
        return DatabaseHelper.getInstance().getReadableDatabase()
                .query("lockgroup", projection, selection, selectionArgs, "", "", sortOrder);
    }

    @Override
    public int update(ContentValues values, String selection, String[] selectionArgs) {
        return DatabaseHelper.getInstance().getWritableDatabase()
                .update("lockgroup", values, selection, selectionArgs);
    }
}
