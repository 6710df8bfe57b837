/*
 * Content provider for the UrgentLog table, answering URIs for the whole table and for a single
 * row by numeric id. Only delete passes the where clause and arguments through the
 * ChatDatabaseHelper user helpers; query and update use the caller's selection as given. insert
 * stores the supplied values without required columns or a user stamp. delete and insert always
 * schedule a change notice, while update does so only when rows changed.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.DebugLog;

public class UrgentLogProvider extends BaseContentProvider {

    public static final String AUTHORITY = "com.ralmenix.smartcommunity.urgentLogRecord";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "UrgentLog");
    private static final int MESSAGES_CODE = 1;
    private static final int MESSAGE_ID_CODE = 2;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Holds "UrgentLogProvider", which getLogTag returns for ChangeNotifier's logging.
     */
    private final String TAG = UrgentLogProvider.class.getSimpleName();

    static {
        // "#" matches only digits, so path segment 1 of a matched row URI is always numeric.
        URI_MATCHER.addURI(AUTHORITY, "UrgentLog", MESSAGES_CODE);
        URI_MATCHER.addURI(AUTHORITY, "UrgentLog/#", MESSAGE_ID_CODE);
    }

    @Override
    Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    String getLogTag() {
        return TAG;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String where, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        String userWhere = ChatDatabaseHelper.userWhereClause(where);
        String[] whereArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE:
                count = db.delete("UrgentLog", userWhere, whereArgs);
                break;

            case MESSAGE_ID_CODE:
                String id = uri.getPathSegments().get(1);
                // E.g. /UrgentLog/5 with clause c gives "_id=5 AND (c)"; an empty clause leaves
                // just "_id=5".
                String messageIdWhere = "_id=" + id;
                if (!TextUtils.isEmpty(userWhere)) {
                    messageIdWhere = messageIdWhere + " AND (" + userWhere + ")";
                }
                count = db.delete("UrgentLog", messageIdWhere, whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }
        scheduleNotify();
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String type;
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE:
                type = "vnd.android.cursor.dir/vnd.smartcommunity.urgentLog";
                break;
            case MESSAGE_ID_CODE:
                type = "vnd.android.cursor.item/vnd.smartcommunity.urgentLog";
                break;
            default:
                type = null;
                break;
        }
        return type;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        ContentValues values;
        if (URI_MATCHER.match(uri) != MESSAGES_CODE) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        if (contentValues != null) {
            values = new ContentValues(contentValues);
        } else {
            values = new ContentValues();
        }

        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        long rowId = db.insert("UrgentLog", null, values);
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        scheduleNotify();

        return newUri;
    }

    @Override
    public boolean onCreate() {
        DebugLog.info("dbinfo", "UrgentLogProvider 开始创建");
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The caller's selection is used unchanged here, unlike in delete.
        String userWhere = selection;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case MESSAGES_CODE:
                queryBuilder.setTables("UrgentLog");
                break;
            case MESSAGE_ID_CODE:
                queryBuilder.setTables("UrgentLog");
                queryBuilder.appendWhere("_id=");
                queryBuilder.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        String finalSortOrder = sortOrder;
        if (TextUtils.isEmpty(finalSortOrder)) {
            // A default order of highest _id first is applied only to whole-table queries;
            // single-row queries pass a null order.
            if (match == MESSAGES_CODE) {
                finalSortOrder = "_id DESC";
            }
        }

        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, userWhere, selectionArgs, null, null, finalSortOrder);
        if (cursor == null) {
            DebugLog.error(TAG,"UrgentLog query failed");
        } else {
            // Registers the cursor on the requested URI so change notices for it can reach the
            // cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        int count;
        switch (match) {
            case MESSAGES_CODE:
                count = db.update("UrgentLog", contentValues, selection, selectionArgs);
                break;
            case MESSAGE_ID_CODE:
                long rowId = Long.parseLong(uri.getPathSegments().get(1));
                // E.g. /UrgentLog/5 with selection s gives "_id=5 AND (s)".
                String rowIdWhere = "_id=" + rowId;
                if (!TextUtils.isEmpty(selection)) {
                    rowIdWhere = rowIdWhere + " AND (" + selection + ")";
                }
                count = db.update("UrgentLog", contentValues, rowIdWhere, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException(
                        "Cannot update URL: " + uri);
        }
        if (count > 0) {
            scheduleNotify();
        }
        return count;
    }
}
