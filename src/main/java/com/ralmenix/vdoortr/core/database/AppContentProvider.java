/*
 * Exposes six SQLite tables to other components through content URIs. A request's URI is matched
 * to an integer code, the code picks a table handler from tableHandlers, and each call wraps that
 * handler in a new ConfigController, which does the actual read or write. Writes then notify the
 * ContentResolver on the same URI, and query registers that URI on its cursor, so observers of a
 * table see its changes. setAuthorityPrefix must be called before any request, because it is the
 * only place URIs are added to uriMatcher.
 */
package com.ralmenix.vdoortr.core.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.ralmenix.vdoortr.api.ContentStore;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.core.controller.ConfigController;
import com.ralmenix.vdoortr.core.database.tables.AreaTable;
import com.ralmenix.vdoortr.core.database.tables.DoorGroupTable;
import com.ralmenix.vdoortr.core.database.tables.DoorNumTable;
import com.ralmenix.vdoortr.core.database.tables.LockGroupTable;
import com.ralmenix.vdoortr.core.database.tables.LockTable;
import com.ralmenix.vdoortr.core.database.tables.PmnNumTable;

public class AppContentProvider extends ContentProvider {

    private static final String TAG = AppContentProvider.class.getSimpleName();

    /**
     * Suffix of the provider authority. setAuthorityPrefix prepends the app-specific part and
     * rebuilds every URI string below from it.
     */
    public static String authority = ".vdoortr.msghandler.appcontentproviderhandler";
    /**
     * Each path segment equals the DatabaseConstants table name registered in uriMatcher, which is
     * why these URIs resolve; keep both in step when renaming.
     */
    public static String TABLE_DOOR_GROUP_CONTENT_URI = "content://" + authority + "/doorgroup";
    public static String TABLE_LOCK_GROUP_CONTENT_URI = "content://" + authority + "/lockgroup";
    public static String TABLE_LOCK_CONTENT_URI = "content://" + authority + "/lock";
    public static String TABLE_DOOR_NUM_CONTENT_URI = "content://" + authority + "/doornum";
    public static String TABLE_AREA_CONTENT_URI = "content://" + authority + "/area";
    public static String TABLE_PMNUM_CONTENT_URI = "content://" + authority + "/extNumber";
    public static String baseUri = "content://" + authority + "";

    /**
     * Match codes double as keys into tableHandlers. A URI that matches nothing yields
     * UriMatcher.NO_MATCH (-1), which has no handler.
     */
    private static final int CODE_DOORGROUP = 1;
    private static final int CODE_LOCKGROUP = 2;
    private static final int CODE_LOCK = 3;
    private static final int CODE_DOORNUM = 4;
    private static final int CODE_AREA = 5;
    private static final int CODE_EXT_NUMBER = 6;

    private static final UriMatcher uriMatcher;
    /**
     * Raw SparseArray, so every lookup is cast to ContentStore. The six handlers are created once
     * and shared by all calls.
     */
    private static SparseArray tableHandlers;

    static {
        // Starts empty; entries are added only in setAuthorityPrefix, since they need the final
        // authority.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        tableHandlers = new SparseArray();
        tableHandlers.put(CODE_DOORGROUP, new DoorGroupTable());
        tableHandlers.put(CODE_LOCKGROUP, new LockGroupTable());
        tableHandlers.put(CODE_LOCK, new LockTable());
        tableHandlers.put(CODE_DOORNUM, new DoorNumTable());
        tableHandlers.put(CODE_AREA, new AreaTable());
        tableHandlers.put(CODE_EXT_NUMBER, new PmnNumTable());

    }

    /**
     * Set in onCreate and used by the data methods to publish change notifications.
     */
    private ContentResolver contentResolver = null;

    public static void setAuthorityPrefix(String authorityPrefix) {
        authority = authorityPrefix + authority;
        TABLE_DOOR_GROUP_CONTENT_URI = "content://" + authority + "/doorgroup";
        TABLE_LOCK_GROUP_CONTENT_URI = "content://" + authority + "/lockgroup";
        TABLE_LOCK_CONTENT_URI = "content://" + authority + "/lock";
        TABLE_DOOR_NUM_CONTENT_URI = "content://" + authority + "/doornum";
        TABLE_AREA_CONTENT_URI = "content://" + authority + "/area";
        TABLE_PMNUM_CONTENT_URI = "content://" + authority + "/extNumber";
        baseUri = "content://" + authority + "";

        uriMatcher.addURI(authority, DatabaseConstants.TABLE_DOORGROUP, CODE_DOORGROUP);
        uriMatcher.addURI(authority, DatabaseConstants.TABLE_LOCKGROUP, CODE_LOCKGROUP);
        uriMatcher.addURI(authority, DatabaseConstants.TABLE_LOCK, CODE_LOCK);
        uriMatcher.addURI(authority, DatabaseConstants.TABLE_DOORNUM, CODE_DOORNUM);
        uriMatcher.addURI(authority, DatabaseConstants.TABLE_AREA, CODE_AREA);
        uriMatcher.addURI(authority, DatabaseConstants.TABLE_EXT_NUMBER, CODE_EXT_NUMBER);
    }

    /**
     * Notifies observers only when at least one row went in; the count comes straight from
     * ConfigController.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int code = uriMatcher.match(uri);
        ConfigController controller = new ConfigController((ContentStore) tableHandlers.get(code));
        int count = controller.bulkInsert(values);
        if (count > 0) {
            contentResolver.notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Unlike insert, delete and update notify observers even when no row was affected.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result;
        int code = uriMatcher.match(uri);
        ConfigController controller = new ConfigController((ContentStore) tableHandlers.get(code));
        result = controller.delete(selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return result;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * On a row id of zero or more this returns the request URI itself, not a row URI. A negative
     * id gives null with no notification.
     */
    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = uriMatcher.match(uri);
        Uri result = null;
        ConfigController controller = new ConfigController((ContentStore) tableHandlers.get(code));
        long rowId = controller.insert(values);
        if (rowId >= 0) {
            result = uri;
            contentResolver.notifyChange(uri, null);
        }
        return result;
    }

    /**
     * Only caches the ContentResolver. Android runs onCreate before any other provider call, so
     * the field is set by the time the data methods use it.
     */
    @Override
    public boolean onCreate() {
        TrLog.debug(TAG, "onCreate");
        contentResolver = getContext().getContentResolver();
        return false;
    }

    /**
     * A null cursor from ConfigController is reported as an unknown URI.
     */
    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = uriMatcher.match(uri);
        ConfigController controller = new ConfigController((ContentStore) tableHandlers.get(code));
        Cursor cursor = controller.query(projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(contentResolver, uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result = 0;
        int code = uriMatcher.match(uri);
        ConfigController controller = new ConfigController((ContentStore) tableHandlers.get(code));
        result = controller.update(values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return result;
    }

    private void logInsertResult(long rowId, int code) {
        String logHead = "";
        if (rowId > 0) {
            logHead = "数据插入成功: " + rowId;
        }
        String logContent = "";
        switch (code) {
            case CODE_DOORGROUP:
                logContent = " doorgroup表";
                break;
            case CODE_LOCKGROUP:
                logContent = " lockgroup表";
                break;
            case CODE_LOCK:
                logContent = " lock表";
                break;
            case CODE_DOORNUM:
                logContent = " doornum表";
                break;
            case CODE_AREA:
                logContent = " area表";
                break;
            case CODE_EXT_NUMBER:
                logContent = "";
                break;
            default:
                logContent = "";
                break;
        }
        TrLog.info(TAG, logHead + logContent);
    }
}
