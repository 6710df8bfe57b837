/*
 * Table-style access without a Uri: insert, bulk insert, update, delete and query, each taking
 * SQL-style selection strings and argument arrays where they filter rows.
 */
package com.ralmenix.vdoortr.api;

import android.content.ContentValues;
import android.database.Cursor;

public interface ContentStore {
	int bulkInsert(ContentValues[] contentValues);

	int delete(String where, String[] selectionArgs);

	long insert(ContentValues contentValues);

	Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder);

	int update(ContentValues contentValues, String where, String[] selectionArgs);
}
