/*
 * Serves one avatar table through a content provider. It accepts the avatar directory URI and its
 * numeric item form and rejects any other URI with an exception. Each method matches the URI,
 * turns an item URI into an _id condition, then runs the SQL on the helper from getDbHelper.
 * Inserts and deletes, and updates that change rows, then call scheduleNotify. Inserts must carry
 * jid and user_id.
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
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;

/**
 * @description 头像
 */

public class AvatarProvider extends BaseContentProvider {
    public static final String TAG = "AvatarProvider";

    public static final String AUTHORITY = "com.ralmenix.smartcommunity.Avatar";
    public static final Uri CONTENT_URI = Uri
            .parse("content://" + AUTHORITY + "/avatar");

    /**
     * Codes returned by URI_MATCHER: 1 for the whole table, 2 for one row addressed by numeric id.
     */
    private static final int MATCH_AVATAR = 1;
    private static final int MATCH_AVATAR_ID = 2;

    private static final UriMatcher URI_MATCHER;

    private static void logMessage(String s) {
        DebugLog.info(TAG, s);
    }

    public static final class AvatarColumns implements BaseColumns {
        public static final String TABLE_NAME = "avatar";
        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.smartmedical.avatar";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.smartmedical.avatar";
        /**
         * Used by query only for directory URIs with no sort given; newest row ids come first.
         */
        public static final String DEFAULT_SORT_ORDER = "_id DESC";

        public static final String USER_ID = "user_id";
        public static final String JID = "jid";
        public static final String AVATAR_URL = "avatar_url";

        private AvatarColumns() {
        }

        /**
         * Builds a new list on each call, so callers may modify it; avatar_url is not required.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> required = new ArrayList<String>();
            required.add(JID);
            required.add(USER_ID);
            return required;
        }
    }

    @Override
    String getLogTag() {
        return TAG;
    }

    static {
        // The '#' wildcard only matches a numeric segment, so for MATCH_AVATAR_ID path segment 1
        // is the row id; for example, avatar/42 gives "42". Other URIs match NO_MATCH.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, AvatarColumns.TABLE_NAME, MATCH_AVATAR);
        URI_MATCHER
                .addURI(AUTHORITY, AvatarColumns.TABLE_NAME + "/#", MATCH_AVATAR_ID);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {

        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {

            case MATCH_AVATAR:
                count = db.delete(AvatarColumns.TABLE_NAME, where, whereArgs);
                break;

            case MATCH_AVATAR_ID:
                String entryId = uri.getPathSegments().get(1);
                // Limits deletion to the addressed row and ANDs any given where clause in
                // parentheses. For example, avatar/42 with "jid=?" gives _id=42 AND (jid=?).
                String clause = TextUtils.isEmpty(where) ? "_id=" + entryId : "_id="
                        + entryId + " AND (" + where + ")";

                count = db.delete(AvatarColumns.TABLE_NAME, clause, whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }

        // Runs even when count is 0, unlike update, which notifies only after a change.
        scheduleNotify();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {

            case MATCH_AVATAR:
                return AvatarColumns.CONTENT_TYPE_DIR;

            case MATCH_AVATAR_ID:
                return AvatarColumns.CONTENT_TYPE_ITEM;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {

        // Only the directory URI accepts inserts; inserting into avatar/42 throws.
        if (URI_MATCHER.match(uri) != MATCH_AVATAR) {
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);
        }

        // Copies the caller's values. A null argument becomes an empty set, which then fails with
        // "Missing column: jid", the first required name.
        ContentValues values = (initialValues != null) ? new ContentValues(
                initialValues) : new ContentValues();

        ArrayList<String> requiredValues = AvatarColumns
                .getRequiredColumns();
        for (String column : requiredValues) {
            if (!values.containsKey(column)) {
                throw new IllegalArgumentException("Missing column: " + column);
            }
        }

        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        long rowId = db.insert(AvatarColumns.TABLE_NAME, AvatarColumns.JID, values);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        // Builds the item URI for the new row; row 7 becomes avatar/7, which MATCH_AVATAR_ID
        // accepts.
        Uri insertedUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        scheduleNotify();
        return insertedUri;
    }

    @Override
    public boolean onCreate() {


        // Opens nothing here; the database helper is fetched lazily by getDbHelper on first use.
        return true;
    }

    @Override
    Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sort) {

        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

        int match = URI_MATCHER.match(uri);

        switch (match) {

            case MATCH_AVATAR:
                qBuilder.setTables(AvatarColumns.TABLE_NAME);
                break;

            case MATCH_AVATAR_ID:
                qBuilder.setTables(AvatarColumns.TABLE_NAME);
                // Adds _id=<id> to the builder's own where, which SQLiteQueryBuilder ANDs with the
                // caller's selection.
                qBuilder.appendWhere("_id=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        String orderBy;
        // An item query passes sort through unchanged, even when it is empty.
        if (TextUtils.isEmpty(sort) && (match == MATCH_AVATAR)) {
            orderBy = AvatarColumns.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sort;
        }

        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor ret = qBuilder.query(db, projection, selection, selectionArgs, null,
                null, orderBy);

        // A null cursor is logged and returned as is. Otherwise the cursor is registered for
        // change notifications on the requested URI.
        if (ret == null) {
            logMessage("AvatarProvider.query: failed");
        } else {
            ret.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int count;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = getDbHelper().getWritableDatabase();

        switch (match) {

            case MATCH_AVATAR:
                count = db.update(AvatarColumns.TABLE_NAME, values, selection, selectionArgs);
                break;

            case MATCH_AVATAR_ID:
                String avatarId = uri.getPathSegments().get(1);
                // The numeric segment becomes the _id in the clause; a caller selection is ANDed
                // in parentheses, as in delete.
                count = db.update(AvatarColumns.TABLE_NAME, values, AvatarColumns._ID + "=" + Long.parseLong(avatarId)
                        + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                break;

            default:
                throw new UnsupportedOperationException("Cannot update URL: " + uri);
        }

        // Notifies only when at least one row changed.
        if (count > 0) {
            scheduleNotify();
        }

        return count;
    }
}
