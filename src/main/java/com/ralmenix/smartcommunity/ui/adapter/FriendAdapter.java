/*
 * Lists contacts that can be picked for the chat room roomJid and tracks the picks through the
 * hosting ListView's checked state. requery loads matching contacts from ContactProvider into an
 * in-memory list. Until requery runs, that list is empty. requery does not call
 * notifyDataSetChanged itself. getView casts its parent to ListView, so the adapter must be
 * attached to a ListView, ideally one with a choice mode that records checked items.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.ArrayList;
import java.util.List;
import com.ralmenix.smartcommunity.config.LoginSession;

public class FriendAdapter extends BaseAdapter {

	/**
	 * Starts empty; requery replaces it with the current query result.
	 */
	List<Contact> list = new ArrayList<Contact>();
	private Context mContext;
	private String roomJid;

	public FriendAdapter(Context mContext, String roomJid) {
		this.mContext = mContext;
		this.roomJid = roomJid;
	}

	/**
	 * Selects non-room contacts whose jid is not in chatroomcontacts for this room and the
	 * logged-in user with status_mode above 0. Members stored with status_mode 0 or lower
	 * therefore still appear. Both values are quoted by sqlEscapeString, and String.valueOf turns
	 * a null roomJid into the text "null". LoginSession.currentUser must be non-null here.
	 */
	public void requery() {
		list.clear();
		list = new ArrayList<Contact>();
		// contacts that are not yet active members of the room
		String selectWhere = "is_chatroom =0 and contacts.jid not in (select jid from chatroomcontacts  where "
				+ "room_jid=" + DatabaseUtils.sqlEscapeString(String.valueOf(roomJid)) + " "
				+ " and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(LoginSession.currentUser.getUserAccount())) + " "
				+" and status_mode>0 )";

		Cursor childCursor = mContext.getContentResolver().query(ContactProvider.CONTENT_URI, null,
				selectWhere, null, null);

		// Each cursor row becomes a Contact. getColumnIndexOrThrow throws IllegalArgumentException
		// if any of the six columns is missing from the result.
		while (childCursor.moveToNext()) {
			Contact contact = new Contact();

			contact.setJid(childCursor.getString(childCursor
					.getColumnIndexOrThrow("jid")));
			contact.setAlias(childCursor.getString(childCursor
					.getColumnIndexOrThrow("alias")));
			contact.setStatusMessage(childCursor.getString(childCursor
					.getColumnIndexOrThrow("status_message")));
			contact.setStatusMode(childCursor.getString(childCursor
					.getColumnIndexOrThrow("status_mode")));
			contact.setLastmessage(childCursor.getString(childCursor
					.getColumnIndexOrThrow("last_message")));
			contact.setLastDate(childCursor.getLong(childCursor
					.getColumnIndexOrThrow("last_date")));
			list.add(contact);
		}
		childCursor.close();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Contact getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Contact contact = getItem(position);

		// There is no holder, so the three child views are looked up with findViewById on every
		// bind.
		if (convertView == null)
			convertView = View.inflate(mContext, R.layout.chat_friend_list_item,
					null);

		ImageView headView = (ImageView) convertView.findViewById(R.id.avatar);
		AvatarHelper.displayAvatar(mContext, contact.getJid(), headView);


		TextView aliasTv = (TextView) convertView.findViewById(R.id.alias);

		aliasTv.setText(contact.getAlias());

		CheckBox checker = (CheckBox) convertView.findViewById(R.id.checker);
		// The checked state lives in the ListView by position, not in the Contact or the CheckBox,
		// so it is unaffected when a row view is recycled for another position.
		final ListView mFriendListView = (ListView)parent;

		checker.setChecked(mFriendListView.isItemChecked(position));

		// A click flips the ListView's state for this position; for example, an unchecked row 3
		// becomes setItemChecked(3, true). The box's own toggle is then matched to that state the
		// next time getView binds it.
		checker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFriendListView.setItemChecked(position, !mFriendListView.isItemChecked(position));
			}
		});

		return convertView;
	}
}
