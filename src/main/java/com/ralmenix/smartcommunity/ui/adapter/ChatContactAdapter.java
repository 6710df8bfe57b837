/*
 * Lists local contacts that can be added to one chat room. Each row shows an avatar, an alias and
 * a check box tied to the hosting ListView's checked-item state. loadContacts must run before any
 * rows appear. It queries the contact provider, keeps the contacts that are not rooms and are not
 * already active members of the given room for the logged-in user, and copies each cursor row into
 * a Contact. Selection is kept in the ListView, not in this adapter; getItem maps a checked
 * position back to its Contact.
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
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatContactAdapter extends BaseAdapter {

    private Context context;
    /**
     * String.valueOf turns a null room id into the text "null" before it is escaped into the
     * query.
     */
    private String roomJid;
    List<Contact> contacts = new ArrayList<>();

    public ChatContactAdapter(Context context, String roomJid) {
        this.context = context;
        this.roomJid = roomJid;
    }

    /**
     * This replaces the whole list from the database but does not call notifyDataSetChanged. A
     * list that is already showing keeps its old rows until that is called.
     * LoginSession.currentUser must be non-null here.
     */
    public void loadContacts() {
        // The old list is emptied before it is replaced, so any other holder of that instance also
        // sees it cleared.
        this.contacts.clear();
        contacts = new ArrayList<>();
        // values are quoted and escaped so they cannot alter the query
        String selection = "is_chatroom =0 and contacts.jid not in (select jid from chatroomcontacts  where room_jid="
                + DatabaseUtils.sqlEscapeString(String.valueOf(roomJid))
                + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(LoginSession.currentUser.getUserAccount()))
                + "  and status_mode>0 )";

        // The projection is null, so all columns come back; the required ones are then looked up
        // by name.
        Cursor cursor = context.getContentResolver().query(ContactProvider.CONTENT_URI, null, selection, null, null);
        // Each cursor row becomes one Contact, in the provider's order. getColumnIndexOrThrow
        // fails fast if a column is missing.
        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
            contact.setAlias(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
            contact.setStatusMessage(cursor.getString(cursor.getColumnIndexOrThrow("status_message")));
            contact.setStatusMode(cursor.getString(cursor.getColumnIndexOrThrow("status_mode")));
            contact.setLastmessage(cursor.getString(cursor.getColumnIndexOrThrow("last_message")));
            contact.setLastDate(cursor.getLong(cursor.getColumnIndexOrThrow("last_date")));
            contacts.add(contact);
        }
        // The cursor is closed once every row has been copied. The contacts list then holds the
        // only copy of the data.
        cursor.close();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Contact friend = getItem(position);
        View view = convertView;
        // A recycled view is reused as is; there is no holder, so the child lookups run on every
        // bind.
        if (convertView == null) {
            view = View.inflate(context, R.layout.chat_friend_list_item, null);
        }

        ImageView avatarView = (ImageView) view.findViewById(R.id.avatar);
        AvatarHelper.loadAvatar(context, friend.getJid(), avatarView);

        TextView aliasView = (TextView) view.findViewById(R.id.alias);
        aliasView.setText(friend.getAlias());

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checker);

        // The parent is cast to ListView, so this adapter works only inside a ListView.
        ListView listView = (ListView) parent;
        // The check state comes from the ListView's choice state, not from the Contact. A recycled
        // row therefore shows the correct box for its new position.
        checkBox.setChecked(listView.isItemChecked(position));
        // A new toggle listener captures this position each time, replacing any listener from an
        // earlier binding.
        checkBox.setOnClickListener(new CheckToggleListener(this, listView, position));
        return view;
    }
}
