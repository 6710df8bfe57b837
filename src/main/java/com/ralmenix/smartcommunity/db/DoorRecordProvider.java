/*
 * Serves the door_record table as a content provider under its own authority, matching either the
 * whole table or one row by numeric id. Delete, update and query first pass the caller's selection
 * through ChatDatabaseHelper's user clause helpers. Insert stamps user_id with the logged-in
 * account. Writes use the helper's writable database and then call scheduleNotify, and query
 * cursors are registered for change notification on the requested URI.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 对讲记录的内容提供者
 */

public class DoorRecordProvider extends BaseContentProvider {

    public static final String AUTHORITY = "com.ralmenix.smartcommunity.doorRecord";

    /**
     * Codes returned by URI_MATCHER: 1 for the table URI, 2 for the table URI followed by one
     * numeric segment.
     */
    private static final int CODE_RECORDS = 1;
    private static final int CODE_RECORD_ID = 2;

    private static final UriMatcher URI_MATCHER;
    private static final String TAG = DoorRecordProvider.class.getSimpleName();
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DoorRecordColumns.TABLE_NAME);

    @Override
    public boolean onCreate() {
        return true;
    }

    static {
        // The # wildcard accepts only digits, so door_record/abc matches nothing: getType returns
        // null and the other operations throw.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, DoorRecordColumns.TABLE_NAME, CODE_RECORDS);
        URI_MATCHER.addURI(AUTHORITY, DoorRecordColumns.TABLE_NAME + "/#", CODE_RECORD_ID);
    }

    /**
     * Column names and constants for door_record. The data columns are protected, so outside this
     * class only code in this package, such as DoorRecordDao, can use them; user_id is public.
     */
    public static final class DoorRecordColumns implements BaseColumns {

        public static final String TABLE_NAME = "door_record";

        public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.smartmedical.doorRecord";

        public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.smartmedical.doorRecord";

        /**
         * Puts the largest _id first; query applies it only for the table URI when no order is
         * given.
         */
        public static final String DEFAULT_SORT_ORDER = "_id DESC";

        public static final String COLUMN_USER_ID = "user_id";

        //组织编号
        protected static final String COLUMN_ORGANIZATION_SEQ = "organization_seq";

        //区域名称
        protected static final String COLUMN_AREA_NAME = "area_name";

        //终端名称
        protected static final String COLUMN_TERMINAL_NAME = "terminal_name";

        //接听账号
        protected static final String COLUMN_ANSWER_ACCOUNT = "answer_account";

        //接听类型
        protected static final String COLUMN_ANSWER_TYPE = "answer_type";

        //是否接听
        protected static final String COLUMN_IS_ANSWER = "is_answer";

        //通话时长
        protected static final String COLUMN_DURATION = "duration";

        //呼叫时间
        protected static final String COLUMN_CALL_TIME = "call_time";

        //呼叫类型
        protected static final String COLUMN_CALL_TYPE = "call_type";

        //状态 0:未读;1:已读
        protected static final String COLUMN_STATUS = "status";
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // Unlike delete, insert, query and update, an unmatched URI yields null here instead of an
        // exception.
        switch (URI_MATCHER.match(uri)) {
            case CODE_RECORDS:
                return DoorRecordColumns.MIME_TYPE_DIR;
            case CODE_RECORD_ID:
                return DoorRecordColumns.MIME_TYPE_ITEM;
            default:
                return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        int count;
        // The caller's selection and arguments are replaced with the versions returned by
        // ChatDatabaseHelper before either branch uses them.
        String where = ChatDatabaseHelper.userWhereClause(selection);
        selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        switch (URI_MATCHER.match(uri)) {
            case CODE_RECORDS:
                count = db.delete(DoorRecordColumns.TABLE_NAME, where, selectionArgs);
                break;
            case CODE_RECORD_ID:
                // Path segment 1 is the id after the table name; the matcher has already limited
                // it to digits, and it is appended without quoting.
                String id = uri.getPathSegments().get(1);
                count = db.delete(DoorRecordColumns.TABLE_NAME, TextUtils.isEmpty(where) ?
                        DoorRecordColumns._ID + "=" + id : DoorRecordColumns._ID + "=" + id + " AND (" + where + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }
        // Notifies even when no row was deleted.
        scheduleNotify();
        return count;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // user_id is set on the caller's own ContentValues before the URI check, so a rejected
        // insert has still modified them.
        values.put(DoorRecordColumns.COLUMN_USER_ID, LoginSession.currentUser.getUserAccount());
        int match = URI_MATCHER.match(uri);
        if (match != CODE_RECORDS) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }
        ContentValues copy = values != null ? new ContentValues(values) : new ContentValues();
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException below; on
        // success the row's URI, e.g. .../door_record/42, is returned.
        long rowId = db.insert(DoorRecordColumns.TABLE_NAME, null, copy);
        if (rowId >= 0L) {
            Uri newUrl = ContentUris.withAppendedId(CONTENT_URI, rowId);
            scheduleNotify();
            return newUrl;
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Only the selection goes through userWhereClauseWithAccount here; selectionArgs are
        // passed on unchanged, unlike in delete and update.
        String where = ChatDatabaseHelper.userWhereClauseWithAccount(selection);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case CODE_RECORDS:
                qb.setTables(DoorRecordColumns.TABLE_NAME);
                break;
            case CODE_RECORD_ID:
                qb.setTables(DoorRecordColumns.TABLE_NAME);
                // For a single-row URI the id becomes an extra WHERE term, which
                // SQLiteQueryBuilder combines with the selection.
                qb.appendWhere(DoorRecordColumns._ID + "=");
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (TextUtils.isEmpty(sortOrder) && URI_MATCHER.match(uri) == CODE_RECORDS) {
            sortOrder = DoorRecordColumns.DEFAULT_SORT_ORDER;
        }
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor cursor = qb.query(db, projection, where, selectionArgs, null, null, sortOrder);
        if (cursor == null) {
            DebugLog.info(TAG, "DoorRecord query failed");
        } else {
            // Registering the request URI means the cursor is told of changes notified for that
            // URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = ChatDatabaseHelper.userWhereClause(selection);
        selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        int count;
        switch (URI_MATCHER.match(uri)) {
            case CODE_RECORDS:
                // For the table URI, the clause returned by userWhereClause alone selects the
                // rows.
                break;
            case CODE_RECORD_ID:
                // For a single-row update, the id is matched together with the clause built above.
                long doorId = Long.parseLong(uri.getPathSegments().get(1));
                where = DoorRecordColumns._ID + "=" + doorId + " AND (" + where + ")";
                break;
            default:
                throw new UnsupportedOperationException("Cannot update URL: " + uri);
        }
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // Notifies only when at least one row changed, whereas delete always notifies.
        count = db.update(DoorRecordColumns.TABLE_NAME, values, where, selectionArgs);
        if (count > 0)
            scheduleNotify();
        return count;
    }

    /**
     * Gives BaseContentProvider this provider's URI; getLogTag below gives its log tag.
     */
    @Override
    Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    String getLogTag() {
        return TAG;
    }
}
