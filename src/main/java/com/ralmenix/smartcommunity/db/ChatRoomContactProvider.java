/*
 * Stores room members behind a content provider that accepts the whole table or one numeric _id.
 * Like the other providers in this package, it rewrites every selection through
 * ChatDatabaseHelper, stamps USER_ID from LoginSession.currentUser on insert, and calls
 * scheduleNotify after writes. ChatProvider's room query reads this table by name and uses its
 * JID, ROOM_JID, ALIAS and AVATAR_URL columns, so renaming any of them also changes that SQL.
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

public class ChatRoomContactProvider extends BaseContentProvider {

	public static final String TAG = "ChatRoomContactProvider";

	public static final String AUTHORITY = "com.ralmenix.smartcommunity.ChatRoomContacts";

	private static final int CHATROOM_CONTACTS = 1;

	private static final int CHATROOM_CONTACT_ID = 2;

	/**
	 * Column names for the chatroomcontacts table; ChatProvider matches ROOM_JID against a room's
	 * jid to select its members.
	 */
	public static final class ChatRoomContactColumns implements BaseColumns {

		private ChatRoomContactColumns() {
		}

		public static final String TABLE_NAME = "chatroomcontacts";

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.smartmedical.chatroomcontacts";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.smartmedical.chatroomcontacts";

		/**
		 * The default sort order for this table
		 */
		public static final String DEFAULT_SORT_ORDER = "_id DESC";

		/**
		 * The contact's jid
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String JID = "jid";
		
		public static final String ALIAS = "alias";

		public static final String USER_ID = "user_id";

		public static final String STATUS_MODE = "status_mode";

		public static final String STATUS_MESSAGE = "status_message";

		public static final String LAST_MESSAGE = "last_message";

		public static final String LAST_DATE = "last_date";

		public static final String AVATAR_URL = "avatar_url";
		
		public static final String MEMBER_TYPE = "member_type";
		
		public static final String ROOM_NAME = "room_name";
		
		public static final String ROOM_JID = "room_jid";
		
		/**
		 * Insert requires these three. Insert fills USER_ID itself, so callers supply only jid and
		 * alias.
		 */
		public static ArrayList<String> requiredColumns() {
			ArrayList<String> tmpList = new ArrayList<String>();
			tmpList.add(JID);
			tmpList.add(USER_ID);
			tmpList.add(ALIAS);
			return tmpList;
		}
	}
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/chatroomcontacts");

	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// # accepts only a numeric segment, which every single-row branch reads back as path
		// segment 1.
		URI_MATCHER.addURI(AUTHORITY, "chatroomcontacts", CHATROOM_CONTACTS);
		URI_MATCHER.addURI(AUTHORITY, "chatroomcontacts/#", CHATROOM_CONTACT_ID);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = getDbHelper().getWritableDatabase();

		// Selection and arguments are rewritten by ChatDatabaseHelper before dispatch, so both
		// branches delete within the rewritten clause.
		selection = ChatDatabaseHelper.userWhereClause(selection);

		selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
		int count;
		switch (URI_MATCHER.match(uri)) {
		case CHATROOM_CONTACTS:
			count = db.delete(ChatRoomContactColumns.TABLE_NAME, selection,
					selectionArgs);
			break;
		case CHATROOM_CONTACT_ID:
			String segment = uri.getPathSegments().get(1);
			// The id is digits only; a caller's clause is bracketed and ANDed, so it narrows the
			// match rather than widening it.
			if (TextUtils.isEmpty(selection)) {
				selection = ChatRoomContactColumns._ID + "=" + segment;
			} else {
				selection = ChatRoomContactColumns._ID + "=" + segment
						+ " AND (" + selection + ")";
			}
			count = db.delete(ChatRoomContactColumns.TABLE_NAME, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}

		// Called whether or not any row was deleted.
		scheduleNotify();
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case CHATROOM_CONTACTS:
			return ChatRoomContactColumns.CONTENT_TYPE;
		case CHATROOM_CONTACT_ID:
			return ChatRoomContactColumns.CONTENT_ITEM_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Put before the URI check, so USER_ID always comes from the logged-in account and the
		// required-column check never fails on it.
		initialValues.put(ChatRoomContactColumns.USER_ID,
				LoginSession.currentUser.getUserAccount());

		if (URI_MATCHER.match(uri) != CHATROOM_CONTACTS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}

		ContentValues values = (initialValues != null) ? new ContentValues(
				initialValues) : new ContentValues();

		// Make sure that the mandatory fields are set
		for (String colName : ChatRoomContactColumns.requiredColumns()) {
			if (values.containsKey(colName) == false) {
				throw new IllegalArgumentException("Missing column: " + colName);
			}
		}

		SQLiteDatabase db = getDbHelper().getWritableDatabase();
		// JID is the null-column hack; a failed insert returns -1 and reaches the SQLException
		// below.
		long rowId = db.insert(ChatRoomContactColumns.TABLE_NAME,
				ChatRoomContactColumns.JID, values);
		if (rowId >= 0) {
			Uri res = ContentUris.withAppendedId(CONTENT_URI, rowId);
			scheduleNotify();
			return res;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projectionIn, String selection,
			String[] selectionArgs, String sortOrder) {
		// Only the selection is rewritten for reads; selectionArgs are passed through unchanged.
		selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String segment = null;
		switch (URI_MATCHER.match(uri)) {
		case CHATROOM_CONTACTS:
			qb.setTables(ChatRoomContactColumns.TABLE_NAME);
			break;
		case CHATROOM_CONTACT_ID:
			qb.setTables(ChatRoomContactColumns.TABLE_NAME);
			// The builder ANDs this id test with the selection, so a single-row read still carries
			// the account clause.
			qb.appendWhere(ChatRoomContactColumns._ID + "=");
			segment = uri.getPathSegments().get(1);
			qb.appendWhere(segment);
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// The newest-id-first default applies only to the collection; a single-row query without a
		// sort order runs unordered.
		if (TextUtils.isEmpty(sortOrder)
				&& URI_MATCHER.match(uri) == CHATROOM_CONTACTS)
			sortOrder = ChatRoomContactColumns.DEFAULT_SORT_ORDER;

		SQLiteDatabase db = getDbHelper().getReadableDatabase();
		Cursor ret = qb.query(db, projectionIn, selection, selectionArgs, null,
				null, sortOrder);

		// A non-null cursor watches the requested URI, so a later notification can refresh it.
		if (ret == null) {
			logError("ChatRoomContactProvider.query: failed");
		} else {
			ret.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Both branches below use the rewritten selection and arguments.
		selection = ChatDatabaseHelper.userWhereClause(selection);

		selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);

		int count = 0;
		int matched = URI_MATCHER.match(uri);
		SQLiteDatabase db = getDbHelper().getWritableDatabase();
		switch (matched) {
		case CHATROOM_CONTACTS:
			count = db.update(ChatRoomContactColumns.TABLE_NAME, values,
					selection, selectionArgs);
			break;
		case CHATROOM_CONTACT_ID:
			long id = Long.parseLong(uri.getPathSegments().get(1));
			// The id is matched together with the caller's selection and the account filter.
			selection = ChatRoomContactColumns._ID + "=" + id + " AND (" + selection + ")";
			count = db.update(ChatRoomContactColumns.TABLE_NAME, values,
					selection, selectionArgs);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		// Observers are notified only if some row changed.
		if (count > 0) {
			scheduleNotify();
		}
		return count;
	}

	private static void logError(String msg) {
		DebugLog.info(TAG, msg);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Gives BaseContentProvider this provider's collection URI and log tag.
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
