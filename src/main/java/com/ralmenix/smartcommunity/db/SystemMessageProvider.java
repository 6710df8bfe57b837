/*
 * Content provider for the system_messages table, answering URIs for the whole table and for a
 * single row by numeric id. delete and update pass the caller's where clause and arguments through
 * ChatDatabaseHelper.userWhereClause and userSelectionArgs, and add an _id condition for
 * single-row URIs. query rewrites only the selection, using userWhereClauseWithAccount. insert
 * stamps user_id from the logged-in session and rejects rows missing required columns. Writes call
 * scheduleNotify, and query registers each cursor on the requested URI for change notifications.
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

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

public class SystemMessageProvider extends BaseContentProvider {
    /**
     * Android creates declared providers through a public no-argument constructor, so this one
     * must stay.
     */
    public SystemMessageProvider() {
    }

    public static final String AUTHORITY = "com.ralmenix.smartcommunity.SystemMessages";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SystemMessageColumns.TABLE_NAME);
    /**
     * Returned by getLogTag, which ChangeNotifier uses as its log tag; logMessage writes the same
     * literal directly.
     */
    private static final String LOG_TAG = "ChatProvider";
    private static final int MESSAGES_CODE = 1;
    private static final int MESSAGE_ID_CODE = 2;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The authority literal matches AUTHORITY. "#" matches only a numeric segment, so a
        // matched row URI always has digits at path segment 1; any other URI gives NO_MATCH and
        // falls to the default branches.
        URI_MATCHER.addURI("com.ralmenix.smartcommunity.SystemMessages", "system_messages", MESSAGES_CODE);
        URI_MATCHER.addURI("com.ralmenix.smartcommunity.SystemMessages", "system_messages/#", MESSAGE_ID_CODE);
    }

    private static void logMessage(String message) {
        DebugLog.info("ChatProvider", message);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // The rewritten clause is used as is for the whole table. For one row it is wrapped in
        // parentheses so that its OR terms cannot escape the _id test, e.g. id 42 and clause c
        // give "_id=42 AND (c)".
        String accountSelectionArgs = ChatDatabaseHelper.userWhereClause(selection);
        String[] userSelectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
        int count = 0;
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE:
                count = db.delete("system_messages", accountSelectionArgs, userSelectionArgs);
                break;

            case MESSAGE_ID_CODE:
                // Segment 0 is the table name and segment 1 is the numeric id.
                String id = uri.getPathSegments().get(1);
                String accountWhere;
                // An empty clause gives "_id=42" alone, so no dangling AND is produced.
                if (TextUtils.isEmpty(accountSelectionArgs)) {
                    accountWhere = "_id=" + id;
                } else {
                    accountWhere = "_id=" + id + " AND (" + accountSelectionArgs + ")";
                }
                count = db.delete("system_messages", accountWhere, userSelectionArgs);
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder().append("Cannot delete from URL: ").append(uri).toString());
        }
        // Observers are notified only when at least one row was removed.
        if (count > 0) {
            scheduleNotify();
        }
        return count;
    }

    @Override
    Uri getContentUri() {
        return SystemMessageProvider.CONTENT_URI;
    }

    @Override
    String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE:
                return SystemMessageColumns.MIME_TYPE_DIR;
            case MESSAGE_ID_CODE:
                return SystemMessageColumns.MIME_TYPE_ITEM;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // user_id is overwritten from LoginSession.currentUser, so a caller's own user_id is
        // replaced and the required-column check always finds it. This runs before the URI check,
        // so the caller's values are changed even when the URI is rejected.
        values.put(SystemMessageColumns.USER_ID, LoginSession.currentUser.getUserAccount());
        if (URI_MATCHER.match(uri) != MESSAGES_CODE) {
            throw new IllegalArgumentException(new StringBuilder().append("Cannot insert into URL: ").append(uri).toString());
        }
        ContentValues contentValues;
        // Copying leaves the caller's object untouched by the checks and insert that follow.
        if (values != null) {
            contentValues = new ContentValues(values);
        } else {
            contentValues = new ContentValues();
        }
        // Columns are checked in list order: date, user_id, type, message. The first missing one
        // raises IllegalArgumentException, and extra columns are allowed.
        Iterator iterator = SystemMessageColumns.getRequiredColumns().iterator();
        while (iterator.hasNext()) {
            String column = (String) iterator.next();
            if (contentValues.containsKey(column))
                continue;
            throw new IllegalArgumentException(new StringBuilder().append("Missing column: ").append(column).toString());
        }
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // "date" is passed as SQLite's null-column hack, but the check above ensures at least four
        // columns, so the hack is never needed. A negative row id means failure and becomes a
        // SQLException.
        long rowId = db.insert("system_messages", "date", contentValues);
        if (rowId < 0L) {
            throw new SQLException(new StringBuilder().append("Failed to insert row into ").append(uri).toString());
        }
        Uri cu = ContentUris.withAppendedId(SystemMessageProvider.CONTENT_URI, rowId);
        scheduleNotify();
        return cu;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the selection is rewritten here; selectionArgs reach the query unchanged, whereas
        // delete and update also pass their args through userSelectionArgs.
        String accountWhereClause = ChatDatabaseHelper.userWhereClauseWithAccount(selection);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE: {
                queryBuilder.setTables("system_messages");
                break;
            }
            case MESSAGE_ID_CODE: {
                queryBuilder.setTables("system_messages");
                // SQLiteQueryBuilder combines this appended _id test with the selection using AND,
                // so a row URI can only return that row.
                queryBuilder.appendWhere("_id=");
                queryBuilder.appendWhere((CharSequence) uri.getPathSegments().get(1));
                break;
            }
            default: {
                throw new IllegalArgumentException(new StringBuilder().append("Unknown URL ").append(uri).toString());
            }
        }
        String orderBy = sortOrder;
        // Without a caller order, rows come back with the highest _id first.
        if (TextUtils.isEmpty(orderBy)) {
            orderBy = SystemMessageColumns.DEFAULT_SORT_ORDER;
        }
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, accountWhereClause, selectionArgs, (String) null, (String) null, orderBy);
        if (cursor == null) {
            logMessage("SystemMessgeProvider.query: failed");
        } else {
            // Registers the cursor on the exact requested URI, so a row URI's cursor watches that
            // URI rather than the table URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        String accountWhereClause = ChatDatabaseHelper.userWhereClause(where);
        String[] selectionArgs = ChatDatabaseHelper.userSelectionArgs(whereArgs);
        int count = 0;
        long rowId = 0L;
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES_CODE: {
                count = db.update("system_messages", values, accountWhereClause, selectionArgs);
                break;
            }
            case MESSAGE_ID_CODE: {
                // rowId is kept only for the log line below; for whole-table updates it stays 0.
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                // Built the same way as in delete, e.g. /system_messages/42 with clause c gives
                // "_id=42 AND (c)".
                String accountWhere = TextUtils.isEmpty(accountWhereClause) ? "_id=" + rowId : "_id=" + rowId + " AND (" + accountWhereClause + ")";
                count = db.update("system_messages", values, accountWhere, selectionArgs);
                break;
            }
            default: {
                throw new UnsupportedOperationException(new StringBuilder().append("Cannot update URL: ").append(uri).toString());
            }
        }
        logMessage(new StringBuilder().append("*** notifyChange() rowId: ").append(rowId).append(" url ").append(uri).toString());
        // Notification is scheduled after every matched update, even when count is 0, unlike
        // delete.
        scheduleNotify();
        return count;
    }

    /**
     * Column names, the default sort order and the MIME types for the table, plus numeric and
     * string constants kept alongside them.
     */
    public static final class SystemMessageColumns implements BaseColumns {
        public static final int CODE_1000001 = 1000001;
        public static final int CODE_1000002 = 1000002;
        public static final int CODE_1000003_A = 1000003;
        public static final int CODE_1000003_Z = 1000003;
        public static final int CODE_1000005 = 1000005;
        public static final int CODE_1000090 = 1000090;
        public static final int CODE_1000100 = 1000100;
        public static final int CODE_1010001 = 1010001;
        public static final int CODE_1010002 = 1010002;
        public static final int CODE_1010003 = 1010003;
        public static final int CODE_1010004 = 1010004;
        public static final int CODE_1010005 = 1010005;
        public static final int CODE_1010006 = 1010006;
        public static final int CODE_1010007 = 1010007;
        public static final int CODE_1010008 = 1010008;
        public static final int CODE_1010009 = 1010009;
        public static final int CODE_1010010 = 1010010;
        public static final int CODE_1010011 = 1010011;
        public static final int CODE_1010012 = 1010012;
        public static final int CODE_1010013 = 1010013;
        public static final int CODE_1010014 = 1010014;
        public static final int CODE_1010020 = 1010020;
        public static final int CODE_1020001 = 1020001;
        public static final int CODE_1020002 = 1020002;
        public static final int CODE_1020003 = 1020003;
        public static final int CODE_1020004 = 1020004;
        public static final int CODE_1020005 = 1020005;
        public static final int CODE_1020006 = 1020006;
        public static final int CODE_1020007 = 1020007;
        public static final int CODE_1020008 = 1020008;
        public static final int CODE_1020009 = 1020009;
        public static final int CODE_1030001 = 1030001;
        public static final int CODE_1030002 = 1030002;
        public static final int CODE_1030003 = 1030003;
        public static final int CODE_1030004 = 1030004;
        public static final int CODE_1030005 = 1030005;
        public static final int CODE_1500001 = 1500001;
        public static final int CODE_1500002 = 1500002;
        public static final int CODE_1500003 = 1500003;
        public static final int CODE_1500004 = 1500004;
        public static final int CODE_8888881 = 8888881;
        public static final int CODE_8888882 = 8888882;
        public static final int CODE_8888883 = 8888883;
        public static final int CODE_8888891 = 8888891;
        public static final int CODE_8888892 = 8888892;
        public static final int CODE_8888893 = 8888893;
        public static final int CODE_8888894 = 8888894;
        public static final String DATE = "date";
        /**
         * Used by query when the caller gives no sort order.
         */
        public static final String DEFAULT_SORT_ORDER = "_id DESC";
        public static final String DELIVERY_STATUS = "delivery_status";
        public static final int INT_ONE = 1;
        public static final int INT_THREE = 3;
        public static final int INT_ZERO_T = 0;
        public static final int INT_ZERO_W = 0;
        public static final String GROUP_TYPE = "group_type";
        public static final String JSON_CONTENT = "json_content";
        public static final String MESSAGE = "message";
        public static final String MESSAGE_ID = "message_id";
        /**
         * getType returns this for the whole-table URI and MIME_TYPE_ITEM for a single row.
         */
        public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.smartmedical.systemmessage";
        public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.smartmedical.systemmessage";
        public static final String PACKET_ID = "packet_id";
        public static final String TABLE_NAME = "system_messages";
        public static final String TAG_ID = "tag_id";
        public static final String TITLE = "title";
        public static final String TYPE = "type";
        public static final String USER_ID = "user_id";
        public static final String VALUE_0 = "0";
        public static final String VALUE_1 = "1";
        public static final String VALUE_2 = "2";
        public static final String VISIBILITY = "visibility";

        /**
         * Holds only static members, so instances are blocked.
         */
        private SystemMessageColumns() {
        }

        /**
         * Builds a new list on each call, so callers may change it; its order decides which
         * missing column insert reports first.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.add("date");
            tmpList.add("user_id");
            tmpList.add("type");
            tmpList.add("message");
            return tmpList;
        }
    }
}
