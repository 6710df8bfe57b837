/*
 * Serves the groups table as a content provider, addressing either all groups or one group by an
 * id segment. As in DoorRecordProvider, selections pass through ChatDatabaseHelper's user clause
 * helpers and insert stamps user_id with the logged-in account. Insert also rejects values that
 * lack any column from GroupColumns.getRequiredColumns. Changes call scheduleNotify, and query
 * cursors watch the requested URI. GroupColumns also holds two fixed group names that
 * isSystemGroup checks.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;

/**
 * 分组的内容提供者类
 */
public class GroupProvider extends BaseContentProvider {

    private static final String TAG = "GroupProvider";
    public static final String AUTHORITY = "com.ralmenix.smartcommunity.Groups";

    private static final int CODE_GROUPS = 1;
    private static final int CODE_GROUP_ID = 2;

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + GroupColumns.TABLE_NAME);
    private static final UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, GroupColumns.TABLE_NAME, CODE_GROUPS);
        // The * wildcard accepts any text segment, not only digits, so delete and query quote the
        // id themselves while update parses it as a long.
        URI_MATCHER.addURI(AUTHORITY, GroupColumns.TABLE_NAME + "/*", CODE_GROUP_ID);
    }

    private static void log(String msg) {
        DebugLog.info(TAG, msg);
    }

    // 获取内容类型
    @Override
    public String getType(Uri uri) {
        String type = null;
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case CODE_GROUPS:
                type = GroupColumns.MIME_TYPE_DIR;
                break;
            case CODE_GROUP_ID:
                type = GroupColumns.MIME_TYPE_ITEM;
                break;
            default:
                // Unknown URIs throw here, whereas DoorRecordProvider returns null.
                throw new IllegalArgumentException("Unknown URL");
        }
        return type;
    }

    // creates and initializes the content provider
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = getDbHelper()
                .getWritableDatabase();
        // The incoming selection and arguments are overwritten with the helper's versions before
        // the switch.
        selection= ChatDatabaseHelper.userWhereClause(selection);
        selectionArgs=ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        switch (URI_MATCHER.match(uri)) {
            case CODE_GROUPS:
                count = db.delete(GroupColumns.TABLE_NAME, selection, selectionArgs);
                break;
            case CODE_GROUP_ID:
                // sqlEscapeString wraps the segment in single quotes and doubles any quotes
                // inside, e.g. 7 becomes '7', so any text is compared as a literal.
                String groupId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                count = db.delete(GroupColumns.TABLE_NAME, TextUtils.isEmpty(selection)? GroupColumns._ID + "=" + groupId :
                        GroupColumns._ID + "=" + groupId + " AND (" + selection + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }
        // Notifies even when count is 0.
        scheduleNotify();
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Adding user_id here means that required column is always present, so of the required
        // columns only group_name and group_type can be missing in the check below.
        values.put(GroupColumns.COLUMN_USER_ID, LoginSession.currentUser.getUserAccount());
        int match = URI_MATCHER.match(uri);
        if (match != CODE_GROUPS) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }
        ContentValues copy = values != null ? new ContentValues(values) : new ContentValues();
        // Check that all required columns are present
        for (String column : GroupColumns.getRequiredColumns()) {
            if (!copy.containsKey(column)) {
                throw new IllegalArgumentException("Missing column: " + column);
            }
        }
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // group_name is passed as the null-column hack, which SQLite needs only for empty values;
        // the required-column check already rules those out.
        long rowId = db.insert(GroupColumns.TABLE_NAME, GroupColumns.COLUMN_GROUP_NAME, copy);
        // insert returns -1 on failure, which becomes an SQLException; success returns CONTENT_URI
        // with the row id appended.
        if (rowId >= 0) {
            Uri newUrl = ContentUris.withAppendedId(CONTENT_URI, rowId);
            scheduleNotify();
            return newUrl;
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        selection= ChatDatabaseHelper.userWhereClauseWithAccount(selection);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case CODE_GROUPS:
                qb.setTables(GroupColumns.TABLE_NAME);
                break;
            case CODE_GROUP_ID:
                qb.setTables(GroupColumns.TABLE_NAME);
                qb.appendWhere(GroupColumns._ID + "=");
                // Escaped as a quoted literal, so a non-numeric segment matches no row instead of
                // failing.
                qb.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // The default order, smallest _id first, applies only to the collection URI; a single-row
        // query keeps a null order.
        if (TextUtils.isEmpty(sortOrder)) {
            if (match == CODE_GROUPS) {
                sortOrder = GroupColumns.DEFAULT_SORT_ORDER;
            }
        }
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        cursor = qb.query(db, projection, selection, selectionArgs, null,
                null, sortOrder);

        if (cursor == null) {
            log("GroupProvider.query: failed");
        } else {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count = 0;
        selection= ChatDatabaseHelper.userWhereClause(selection);
        selectionArgs=ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (match) {
            case CODE_GROUPS:
                count = db.update(GroupColumns.TABLE_NAME, values, selection,
                        selectionArgs);
                break;
            case CODE_GROUP_ID:
                // Long.parseLong throws NumberFormatException for a segment like abc, which the
                // matcher still accepts.
                long groupId = Long.parseLong(uri.getPathSegments().get(1));
                // The id is matched together with the caller's selection and the user clause.
                count = db.update(GroupColumns.TABLE_NAME, values, TextUtils.isEmpty(selection) ? GroupColumns._ID
                        + "=" + groupId : GroupColumns._ID + "=" + groupId + " AND (" + selection + ")", selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot update URL: " + uri);
        }
        // Notifies whether or not any rows changed.
        scheduleNotify();
        return count;
    }

    @Override
    Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    String getLogTag() {
        return TAG;
    }

    public static final class GroupColumns implements BaseColumns {

        /**
         * Private constructor: the class holds only constants and static helpers.
         */
        private GroupColumns() {
        }

        public static final String TABLE_NAME = "groups";

        public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.smartmedical.group";

        public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.smartmedical.group";

        public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

        public static final String COLUMN_USER_ID = "user_id";

        // 分组名称
        public static final String COLUMN_GROUP_NAME = "group_name";

        // 分组类型
        public static final String COLUMN_GROUP_TYPE = "group_type";

        //未分组名称
        public static String UNGROUPED_NAME = "未分组";
        //陌生人名称
        public static String STRANGER_NAME = "陌生人";

        /**
         * 判断是否是“未分组”或“陌生人”
         *
         * @param groupName 分组名称
         */
        public static boolean isSystemGroup(String groupName) {
            // The two names are not final, so the comparison uses whatever they hold at call time;
            // a null groupName throws NullPointerException.
            if (groupName.equals(UNGROUPED_NAME) || groupName.equals(STRANGER_NAME)) {
                return true;
            }
            return false;
        }

        /**
         * Builds a new list on each call, so callers may change it; insert checks every entry
         * against the copied values.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.add(COLUMN_USER_ID);
            tmpList.add(COLUMN_GROUP_NAME);
            tmpList.add(COLUMN_GROUP_TYPE);
            return tmpList;
        }
    }
}
