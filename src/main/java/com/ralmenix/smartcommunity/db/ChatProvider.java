/*
 * Exposes the chat message table through a content provider and routes each request by URI_MATCHER
 * to the whole table, one row by numeric _id, or rows by packet id. Every read and write first
 * passes the caller's selection through ChatDatabaseHelper. Insert stamps USER_ID from
 * LoginSession.currentUser, so an account must be logged in before any call. Writes use
 * getDbHelper()'s database and then call scheduleNotify, and query results watch the requested
 * URI. A collection query with exactly three selection arguments takes a separate raw SQL path
 * that joins messages to contact or room-member names.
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
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import java.util.ArrayList;

public class ChatProvider extends BaseContentProvider {
	private static final String TAG = "ChatProvider";

	public static final String AUTHORITY = "com.ralmenix.smartcommunity.Chats";

	/**
	 * Match codes returned by URI_MATCHER; each public method switches on them and throws for any
	 * other value.
	 */
	private static final int CHATS = 1;
	private static final int CHAT_ID = 2;
	private static final int CHAT_PACKET_ID = 3;

	/**
	 * Column names and value codes for the chats table; the class cannot be instantiated and holds
	 * only constants plus the list of columns that insert requires.
	 */
	public static final class ChatColumns implements BaseColumns {
		private ChatColumns() {
		}

		public static final String TABLE_NAME = "chats";

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.smartmedical.chat";
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.smartmedical.chat";

		/**
		 * The default sort order for this table
		 */
		public static final String DEFAULT_SORT_ORDER = "_id ASC";

		/**
		 * The chat text message
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String MESSAGE = "message";
		/**
		 * The delivery status of outgoing messages
		 * <P>
		 * Type: INT
		 * </P>
		 */
		public static final String DELIVERY_STATUS = "delivery_status";

		/**
		 * The date this message was received or sent
		 * <P>
		 * Type: INT
		 * </P>
		 */
		public static final String DATE = "date";

		/**
		 * The the direction of the message: incoming or outgoing
		 * <P>
		 * Type: INT
		 * </P>
		 */
		public static final String DIRECTION = "direction";

		public static final String TYPE = "type";

		/**
		 * The sender id or recipient id from server
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String JID = "jid";

		public static final String USER_ID = "user_id";

		/**
		 * The packet id of the message
		 * <P>
		 * Type: STRING
		 * </P>
		 */
		public static final String PACKET_ID = "packet_id";

		public static final String ROOM_NAME = "room_name";

		public static final String ROOM_JID = "room_jid";

		public static final String VISIBILITY = "visibility";

		public static final int TYPE_TEXT = 0;
		public static final int TYPE_IMAGE = 1;
		public static final int TYPE_VOICE = 2;
		public static final int TYPE_FILE = 3;
		public static final int TYPE_LOCATION = 4;

		public static final int DIRECTION_INCOMING = 0;
		public static final int DIRECTION_OUTGOING = 1;

		public static final int VISIBLE_ALL = 0;
		public static final int VISIBLE_CONTACTS = 1;
		public static final int VISIBLE_NONE = 2;
		public static final int VISIBLE_GROUP = 3;

		/**
		 * Delivery status values of outgoing messages
		 */
		public static final int DELIVERY_STATUS_SENDING = 4;
		public static final int DELIVERY_STATUS_SENT = 5;
		public static final int DELIVERY_STATUS_FAILED = 6;

		public static final int MAX_ROWS = 100;

		/**
		 * Builds a new list on each call of the six columns insert demands; insert always puts
		 * USER_ID itself, so callers must supply the other five.
		 */
		public static ArrayList<String> requiredColumns() {
			ArrayList<String> tmpList = new ArrayList<String>();
			tmpList.add(DATE);
			tmpList.add(DIRECTION);
			tmpList.add(USER_ID);
			tmpList.add(TYPE);
			tmpList.add(JID);
			tmpList.add(MESSAGE);
			return tmpList;
		}
	}

	/**
	 * Base URI for the collection; insert appends the new row id to it, so row 42 gives
	 * .../chats/42.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/chats");
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "chats", CHATS);
		// # matches only a numeric segment, so chats/packet_id/x never falls into CHAT_ID; the row
		// id is read as path segment 1 and the packet id as segment 2.
		URI_MATCHER.addURI(AUTHORITY, "chats/#", CHAT_ID);
		URI_MATCHER.addURI(AUTHORITY, "chats/packet_id/*", CHAT_PACKET_ID);
	}

	private static void logError(String msg) {
		DebugLog.info(TAG, msg);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = getDbHelper().getWritableDatabase();

		// Selection and arguments are rewritten by ChatDatabaseHelper before the URI is examined,
		// so every branch below works with the rewritten pair.
		selection = ChatDatabaseHelper.userWhereClause(selection);

		selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
		int count;
		switch (URI_MATCHER.match(uri)) {
		case CHATS:
			count = db.delete(ChatColumns.TABLE_NAME, selection, selectionArgs);
			break;
		case CHAT_ID:
			String segment = uri.getPathSegments().get(1);
			// The id comes from a # segment and is digits only; the caller's clause is bracketed
			// so an OR inside it cannot widen the match beyond that row.
			if (TextUtils.isEmpty(selection)) {
				selection = ChatColumns._ID + "=" + segment;
			} else {
				selection = ChatColumns._ID + "=" + segment + " AND ("
						+ selection + ")";
			}
			count = db.delete(ChatColumns.TABLE_NAME, selection, selectionArgs);
			break;
		case CHAT_PACKET_ID:
			String PACKET_ID = uri.getPathSegments().get(2);
			// The packet id is free text from the path, so sqlEscapeString quotes it before it is
			// joined into the clause.
			if (TextUtils.isEmpty(selection)) {
				selection = ChatColumns.PACKET_ID + "="
						+ DatabaseUtils.sqlEscapeString(PACKET_ID);
			} else {
				selection = ChatColumns.PACKET_ID + "="
						+ DatabaseUtils.sqlEscapeString(PACKET_ID) + " AND ("
						+ selection + ")";
			}
			count = db.delete(ChatColumns.TABLE_NAME, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}
		DebugLog.debug(TAG, "notify deleting");
		// Notification is scheduled even when no row was deleted.
		scheduleNotify();
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Both single-row forms report the item MIME type; an unknown URI throws rather than
		// returning null.
		switch (URI_MATCHER.match(uri)) {
		case CHATS:
			return ChatColumns.CONTENT_TYPE;
		case CHAT_ID:
			return ChatColumns.CONTENT_ITEM_TYPE;
		case CHAT_PACKET_ID:
			return ChatColumns.CONTENT_ITEM_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Put on the caller's object before the URI check and the copy, so USER_ID is always
		// present when the required-column check runs and overrides any value the caller set.
		initialValues.put(ChatProvider.ChatColumns.USER_ID,
				LoginSession.currentUser.getUserAccount());

		if (URI_MATCHER.match(uri) != CHATS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}

		ContentValues values = (initialValues != null) ? new ContentValues(
				initialValues) : new ContentValues();

		// Make sure that the mandatory fields are set
		for (String columnName : ChatColumns.requiredColumns()) {
			if (values.containsKey(columnName) == false) {
				throw new IllegalArgumentException("Missing column: "
						+ columnName);
			}
		}

		SQLiteDatabase db = getDbHelper().getWritableDatabase();
		// DATE is the null-column hack; insert returns -1 on failure, which falls through to the
		// SQLException below.
		long rowId = db
				.insert(ChatColumns.TABLE_NAME, ChatColumns.DATE, values);
		if (rowId >= 0) {
			Uri chatUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			DebugLog.debug(TAG, "notifying inserting");
			scheduleNotify();
			return chatUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projectionIn, String selection,
			String[] selectionArgs, String sortOrder) {
		// Reads use the account variant of the helper's clause, and selectionArgs are left as
		// passed.
		selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String segment = null;
		int match = URI_MATCHER.match(uri);
		switch (match) {
		case CHATS:
			qb.setTables(ChatColumns.TABLE_NAME);
			break;
		case CHAT_ID:
			qb.setTables(ChatColumns.TABLE_NAME);
			// SQLiteQueryBuilder ANDs the appended id test with the selection, so a single-row
			// read still carries the account clause.
			qb.appendWhere(ChatColumns._ID + "=");
			segment = uri.getPathSegments().get(1);
			qb.appendWhere(segment);
			break;
		case CHAT_PACKET_ID:
			qb.setTables(ChatColumns.TABLE_NAME);
			segment = uri.getPathSegments().get(2);
			qb.appendWhere(ChatColumns.PACKET_ID + "=");
			qb.appendWhereEscapeString(segment);
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// The default order is used only by the builder path; the raw SQL branch below does not
		// read sortOrder.
		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = ChatColumns.DEFAULT_SORT_ORDER;
		}

		SQLiteDatabase db = getDbHelper().getReadableDatabase();
		Cursor ret = null;
		// selectionArgs of a paged chat query: row limit, row count, jid
		if(match == CHATS&& selectionArgs != null && selectionArgs.length == 3){
			int limit = Integer.parseInt(selectionArgs[0]);
			int offset = Integer.parseInt(selectionArgs[1]);
			String jid=selectionArgs[2];
			boolean isChatroom=XmppConnectionManager.isChatRoomJid(jid);
			DebugLog.debug(TAG, "显示记录条数："+limit);
			// The offset becomes the number of leading rows to skip. With limit 20 and count 50 it
			// is 30, leaving rows 31 to 50. With count 15 it is 0, so all rows are kept. In
			// SQLite, LIMIT offset,-1 has no upper bound.
			offset = offset>limit?offset-limit:0;
			//P2P聊天  
			String chatSql="";
			// The SQL written here holds exactly one placeholder in either form: contacts.USER_ID
			// in the one-to-one query, or a.user_id in the room query.
			String[] chatArgs = new String[] { LoginSession.currentUser.getUserAccount() };
			
			// In the one-to-one form the offset is applied inside the chats subquery before the
			// join. Messages whose jid has no contacts row for this account are dropped.
			chatSql="select chats.*"+","+ContactProvider.ContactColumns.ALIAS+" from" +
					" (select * from chats where "+selection+" limit " +offset+",-1) chats,"+ContactProvider.ContactColumns.TABLE_NAME+" where chats." +
							ChatColumns.JID+"=contacts."+ContactProvider.ContactColumns.JID +
							" and contacts.USER_ID = ?";
			if(isChatroom){
				//群成员
				String innerSql="select" +
						" a."+ChatRoomContactProvider.ChatRoomContactColumns.JID+" as jid," +
						"a."+ChatRoomContactProvider.ChatRoomContactColumns.ROOM_JID+" as room_jid," +
						"a."+ChatRoomContactProvider.ChatRoomContactColumns.AVATAR_URL+" as avatar_url," +
						"(case when b."+ContactProvider.ContactColumns.ALIAS+" is null then " +
						"a."+ChatRoomContactProvider.ChatRoomContactColumns.ALIAS+" else b."+ContactProvider.ContactColumns.ALIAS+" end) as alias" +
						" from "+ChatRoomContactProvider.ChatRoomContactColumns.TABLE_NAME+" a " +
						"left join contacts b on a.jid=b.jid and a.user_id=b.user_id " +
						" where a.user_id=? " +
								" and a."+ChatRoomContactProvider.ChatRoomContactColumns.ROOM_JID+"="+DatabaseUtils.sqlEscapeString(jid)+" ";
				
				// Replaces the one-to-one SQL. A message pairs with a member when its ROOM_JID
				// equals the member jid and its JID equals the room jid. Here the offset applies
				// after the join, not inside the subquery.
				chatSql = "select chats.*"+","+ContactProvider.ContactColumns.ALIAS+","+ContactProvider.ContactColumns.AVATAR_URL+",chatroomcontacts.jid as memberJID" +
						" from (select * from chats where "+selection+" ) chats,( "+innerSql+" ) as chatroomcontacts" +
						" where  chats."+ChatColumns.ROOM_JID+"=chatroomcontacts."+ChatRoomContactProvider.ChatRoomContactColumns.JID +
						" and chats."+ChatColumns.JID+"=chatroomcontacts."+ChatRoomContactProvider.ChatRoomContactColumns.ROOM_JID+" "+
						" limit " +offset+",-1";
				
			}
			DebugLog.debug(TAG, "sql："+chatSql);
			ret = db.rawQuery(chatSql, chatArgs);
			
		}else{
			ret = qb.query(db, projectionIn, selection, selectionArgs, null,
					null, sortOrder);	
		}
		
		// A null cursor is only logged; a non-null one watches the requested URI, so notifications
		// on it can refresh the data.
		if (ret == null) {
			logError("ChatProvider.query: failed");
		} else {
			ret.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Rewritten the same way as in delete, but only the collection branch below passes the
		// rewritten pair to the database.
		selection = ChatDatabaseHelper.userWhereClause(selection);

		selectionArgs = ChatDatabaseHelper.userSelectionArgs(selectionArgs);
		int count = 0;
		int matched = URI_MATCHER.match(uri);
		SQLiteDatabase db = getDbHelper().getWritableDatabase();
		switch (matched) {
		case CHATS:
			count = db.update(ChatColumns.TABLE_NAME, values, selection,
					selectionArgs);
			break;
		case CHAT_ID:
			long id = Long.parseLong(uri.getPathSegments().get(1));

			// The selection is replaced by the id alone and no arguments are passed, so neither
			// the caller's clause nor the rewritten clause applies to this form.
			selection = ChatColumns._ID + "=" + id;
			count = db.update(ChatColumns.TABLE_NAME, values, selection, null);
			break;
		case CHAT_PACKET_ID:
			String segment = uri.getPathSegments().get(2);
			// The packet-id form likewise matches on the quoted packet id only.
			selection = ChatColumns.PACKET_ID + "="
					+ DatabaseUtils.sqlEscapeString(segment);
			count = db.update(ChatColumns.TABLE_NAME, values, selection, null);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		// Observers are notified only when at least one row changed, unlike delete.
		if (count > 0) {
			DebugLog.debug(TAG, "notifying updating " + count);
			scheduleNotify();
		}
		return count;
	}

	/**
	 * Supplies BaseContentProvider with this provider's collection URI and log tag.
	 */
	@Override
	Uri getContentUri() {
		return CONTENT_URI;
	}

	@Override
	String getLogTag() {
		return TAG;
	}

	/**
	 * Returns true without opening anything; each call obtains the database through getDbHelper.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

}
