/*
 * Keeps an in-memory list of the signed-in user's friends and binds each one to an avatar and a
 * name row. reloadContacts is the only method that fills the list, and it must run before rows
 * appear, since the constructor leaves the list empty. getView reads rows by position from that
 * same list, so the list only changes inside reloadContacts, which then refreshes the view.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends a message can be forwarded to. Every row carries its index as the plain view tag,
 * which is what the forwarding screen reads on a click.
 */
public class SelectContactAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Contact> contacts = new ArrayList<>();

    public SelectContactAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the signed-in user's friends (chat rooms left out) again from the chat database.
     */
    public void reloadContacts() {
        // Clearing first keeps repeated reloads from duplicating rows. With no user or an empty
        // account the list stays empty.
        contacts.clear();
        if (LoginSession.currentUser != null && !TextUtils.isEmpty(LoginSession.currentUser.getUserAccount())) {
            Cursor cursor = ChatDao.getInstance(activity).getFriends(LoginSession.currentUser.getUserAccount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    // getColumnIndexOrThrow throws if the cursor lacks the jid or alias column.
                    // Only these two fields are set on each Contact.
                    contact.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
                    contact.setAlias(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
                    contacts.add(contact);
                }
                cursor.close();
            }
        }
        // This runs in every case, so signing out and reloading also empties the list on screen.
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_select_contact, parent, false);
        }
        Contact contact = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        AvatarHelper.displayAvatar(activity, contact.getJid(), avatar);
        // A null or empty alias falls back to the jid. For example, alias "" shows the jid itself.
        name.setText(TextUtils.isEmpty(contact.getAlias()) ? contact.getJid() : contact.getAlias());
        // The tag is reset on every bind because a recycled view still carries the position it was
        // last bound to.
        convertView.setTag(Integer.valueOf(position));
        return convertView;
    }
}
