/*
 * Thin pass-through to a ContentStore for insert, bulk insert, query, update and delete. The
 * counting methods return -1, and query returns null, when no store was supplied.
 */
package com.ralmenix.vdoortr.core.controller;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralmenix.vdoortr.api.ContentStore;

public class ConfigController {

    private static final String TAG = "ConfigController";

    private ContentStore store;

    public ConfigController(ContentStore contentStore) {
        this.store = contentStore;
    }

    /**
     * -1 cannot be a row count, so it marks the missing store.
     */
    public int bulkInsert(ContentValues[] values) {
        if (store == null) {
            return -1;
        }
        return store.bulkInsert(values);
    }

    public int delete(String where, String[] args) {
        if (store == null) {
            return -1;
        }
        return store.delete(where, args);
    }

    public long insert(ContentValues values) {
        if (store == null) {
            return -1;
        }
        return store.insert(values);
    }

    /**
     * A non-null Cursor is the caller's to close; callers must also handle the null returned when
     * there is no store.
     */
    public Cursor query(String[] projection, String selection,
                        String[] args, String orderBy) {
        if (store == null) {
            return null;
        }
        return store.query(projection, selection, args, orderBy);
    }

    public int update(ContentValues values, String where, String[] args) {
        if (store == null) {
            return -1;
        }
        return store.update(values, where, args);
    }
}
