/*
 * Exposes door logs, door numbers, door groups, lock groups and locks to other apps as an Android
 * content provider, routing each URI through a static UriMatcher to the matching DataManager
 * query, insert, update or delete call. The resolver cached in onCreate attaches notification URIs
 * to returned cursors and announces changes after each write, so observers of these tables can
 * refresh. Query, delete and update first check that MainManager holds a context and return null
 * or zero if it does not, while insert goes straight to DataManager. A URI that a method does not
 * handle raises IllegalArgumentException.
 */
package com.iss.vdoorservice.msghandler;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.util.Logger;

public class AppContentProviderHandler extends ContentProvider {
	private static final String TAG = "AppContentProviderHandler";
	/**
	 * MIME types returned by getType: the cursor.dir forms describe a whole table and the
	 * cursor.item forms a single row addressed by a numeric id.
	 */
	private static final String DOORLOG_TYPE = "vnd.android.cursor.dir/vnd.iss.vdoorservice.doorlog";
	private static final String DOORLOG_ITEM_TYPE = "vnd.android.cursor.item/vnd.iss.vdoorservice.doorlog";
	private static final String DOORNUM_TYPE = "vnd.android.cursor.dir/vnd.iss.vdoorservice.doornum";
	private static final String DOORNUM_ITEM_TYPE = "vnd.android.cursor.item/vnd.iss.vdoorservice.doornum";
	private static final String DOORGROUP_TYPE = "vnd.android.cursor.dir/vnd.iss.vdoorservice.doorgroup";
	private static final String LOCK_TYPE = "vnd.android.cursor.dir/vnd.iss.vdoorservice.lock";
	private static final String LOCKGROUP_TYPE = "vnd.android.cursor.dir/vnd.iss.vdoorservice.lockgroup";
	/**
	 * Set in onCreate, which the platform runs before any other provider method, so every later
	 * notifyChange and setNotificationUri call can use it.
	 */
	private ContentResolver resolver = null;
	
	/**
	 * Any URI not registered in the static block matches NO_MATCH (-1) and falls through to the
	 * default branches.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * The plural codes address a whole table; DOORLOG and DOORNUM address one row whose id follows
	 * the slash.
	 */
	private static final int DOORLOGS = 1;
	private static final int DOORNUMS = 2;
	private static final int DOORLOG = 3;
	private static final int DOORNUM = 4;
	private static final int DOORGROUPS = 5;
	private static final int LOCKGROUPS = 6;
	private static final int LOCKS = 7;

	/**
	 * Every path shares one authority, and the '#' wildcard matches only a numeric segment, so
	 * doorlog/12 maps to DOORLOG while doorlog/abc matches nothing.
	 */
	static 
	{
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"doorlog", DOORLOGS);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"doornum", DOORNUMS);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"doorlog/#", DOORLOG);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"doornum/#", DOORNUM);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"doorgroup", DOORGROUPS);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"lockgroup", LOCKGROUPS);
		MATCHER.addURI("com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler", 
				"lock", LOCKS);
	}

	/**
	 * The resolver is cached whatever happens next; the provider reports successful creation only
	 * when MainManager already holds a context.
	 */
	@Override
	public boolean onCreate() {
		resolver = getContext().getContentResolver();
		return MainManager.getInstance().getContext()==null ? false:true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Starting at null lets the uninitialised case return no cursor rather than throw.
		Cursor mCursor = null;
		if(MainManager.getInstance().getContext()==null)
		{
			Logger.error(TAG, "context is null, vdoor has not been inited.");
			return mCursor;
		}
		switch (MATCHER.match(uri))
		{
		case DOORLOGS:
			mCursor = DataManager.getInstance().getDoorLog(projection, selection,
					selectionArgs, sortOrder);
			break;
		// A single door log row gets no cursor, so the null check below also skips setting a
		// notification URI.
		case DOORLOG:
			mCursor = null;
			break;
		case DOORNUMS:
			mCursor = DataManager.getInstance().getDoorNums(projection, selection,
					selectionArgs, sortOrder);
			break;
		case DOORGROUPS:
			mCursor = DataManager.getInstance().getDoorGroup(projection, selection,
					selectionArgs, sortOrder);
			break;
		case LOCKGROUPS:
			mCursor = DataManager.getInstance().getLockGroup(projection, selection,
					selectionArgs, sortOrder);
			break;
		case LOCKS:
			mCursor = DataManager.getInstance().getLock(projection, selection,
					selectionArgs, sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Watching the request URI lets the cursor hear later notifyChange calls on this URI or on
		// row URIs beneath it, such as those raised by insert.
		if(mCursor != null)
		{
			mCursor.setNotificationUri(resolver, uri);
		}
		return mCursor;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (MATCHER.match(uri))
		{
		case DOORLOGS:
			type = DOORLOG_TYPE;
			break;
		case DOORLOG:
			type = DOORLOG_ITEM_TYPE;
			break;
		case DOORNUM:
			type = DOORNUM_ITEM_TYPE;
			break;
		case DOORNUMS:
			type = DOORNUM_TYPE;
			break;
		case DOORGROUPS:
			type = DOORGROUP_TYPE;
			break;
		case LOCKGROUPS:
			type = LOCKGROUP_TYPE;
			break;
		case LOCKS:
			type = LOCK_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Unlike the other write methods, insert does not check whether MainManager has a context.
		Logger.debug(TAG, "receieve insert uri = " + uri);
		// Each branch either replaces -1 with the new row id or throws, so only a non-negative id
		// reaches withAppendedId.
		long ret = -1;
		switch (MATCHER.match(uri))
		{
		case DOORLOGS:
			ret = DataManager.getInstance().insertDoorLog(values);
			// DataManager reports a failed insert with a negative id, which becomes an
			// SQLiteException for the caller.
			if(ret<0)
			{
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
			break;
		case DOORNUMS:
			ret = DataManager.getInstance().insertDoorNums(values);
			if(ret<0)
			{
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
			break;
		case DOORGROUPS:
			ret = DataManager.getInstance().insertDoorGroup(values);
			if(ret<0)
			{
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
			break;
		case LOCKGROUPS:
			ret = DataManager.getInstance().insertLockGroup(values);
			if(ret<0)
			{
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
			break;
		case LOCKS:
			ret = DataManager.getInstance().insertLock(values);
			if(ret<0)
			{
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// For example, a doorlog insert that returns row id 7 yields the doorlog URI with /7
		// appended; it is both notified and returned, and cursors watching the doorlog collection
		// also receive the notification.
		Uri newUri = ContentUris.withAppendedId(uri, ret);
		resolver.notifyChange(newUri, null);
		return newUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Zero is what callers receive when the service has not been initialised.
		int count = 0;
		if(MainManager.getInstance().getContext()==null)
		{
			Logger.error(TAG, "context is null, vdoor has not been inited.");
			return count;
		}
		long doorLogId;
		switch (MATCHER.match(uri))
		{
		case DOORLOGS:
			count = DataManager.getInstance().deleteDoorLog(selection,
					selectionArgs);
			break;
		case DOORLOG:
			// parseId reads the trailing segment, so a URI ending in doorlog/42 deletes row 42;
			// the '#' match has already ensured that it is numeric.
			doorLogId = ContentUris.parseId(uri);
			count = DataManager.getInstance().deleteDoorLogById(doorLogId);
			break;
		case DOORNUMS:
			count = DataManager.getInstance().deleteDoorNum(selection,
					selectionArgs);
			break;
		case DOORGROUPS:
			count = DataManager.getInstance().deleteDoorGroup(selection,
					selectionArgs);
			break;
		case LOCKGROUPS:
			count = DataManager.getInstance().deleteLockGroup(selection,
					selectionArgs);
			break;
		case LOCKS:
			count = DataManager.getInstance().deleteLock(selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The change is notified even when count is zero.
		resolver.notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		if(MainManager.getInstance().getContext()==null)
		{
			Logger.error(TAG, "context is null, vdoor has not been inited.");
			return count;
		}
		switch (MATCHER.match(uri))
		{
		case DOORLOGS:
			count = DataManager.getInstance().updateDoorLog(values, selection,
					selectionArgs);
			break;
		// A single door log URI is accepted, but nothing is updated, so count stays 0 while the
		// change notification below still goes out.
		case DOORLOG:
			break;
		case DOORNUMS:
			count = DataManager.getInstance().updateDoorNum(values, selection,
					selectionArgs);
			break;
		case DOORGROUPS:
			count = DataManager.getInstance().updateDoorGroup(values, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		resolver.notifyChange(uri, null);
		return count;
	}
}
