/*
 * Backs a grid of chat-room members read from the chat database. requery2 fills the members list
 * from a cursor of online members and then notifies the view, and refresh simply delegates to it.
 * Until one of them is called, the grid shows only the add cell. getCount adds one trailing cell,
 * which getItem reports as null and getView draws as the add button, so only positions below
 * members.size() are members. Clicks are handed to the two listeners passed in.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The member grid of a chat room: one cell per online member, then one "add" cell. A member cell
 * carries its index under the R.id.xxx01 tag for the member listener; the add cell gets the add
 * listener. getItem is null for the add cell.
 */
public class ChatRoomMemberAdapter extends BaseAdapter {
    private final Context context;
    private final String roomJid;
    private final View.OnClickListener memberClickListener;
    private final View.OnClickListener addClickListener;
    /**
     * Filled only by requery2, and its size decides the position of the add cell.
     */
    private final List<Contact> members = new ArrayList<>();

    public ChatRoomMemberAdapter(Context context, String roomJid, View.OnClickListener memberClickListener,
                                 View.OnClickListener addClickListener) {
        this.context = context;
        this.roomJid = roomJid;
        this.memberClickListener = memberClickListener;
        this.addClickListener = addClickListener;
    }

    /**
     * Reads the room's online members again from the chat database.
     */
    public void requery2() {
        // The list is cleared before querying, so a null cursor leaves the grid with only the add
        // cell.
        members.clear();
        Cursor cursor = ChatDao.getInstance(context).getOnlineRoomMembers(roomJid);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                // getColumnIndexOrThrow throws IllegalArgumentException if the query result lacks
                // one of these columns.
                contact.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
                contact.setAlias(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
                contact.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
                members.add(contact);
            }
            cursor.close();
        }
        // The view is notified even when the cursor is null, so members shown before disappear
        // from the grid.
        notifyDataSetChanged();
    }

    /** Reads the members again after the room's member list changed. */
    public void refresh() {
        requery2();
    }

    @Override
    public int getCount() {
        // Example: three members give a count of 4, and position 3 is the add cell.
        return members.size() + 1;
    }

    @Override
    public Contact getItem(int position) {
        // Any position at or past the member count yields null, which getView treats as the add
        // cell.
        return position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chatroom_member, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        Contact member = getItem(position);
        if (member == null) {
            avatar.setImageResource(R.drawable.btn_chat_drop_friend);
            name.setText("");
            convertView.setOnClickListener(addClickListener);
        } else {
            AvatarHelper.displayAvatar(context, member.getJid(), avatar);
            // An empty or null alias falls back to the jid.
            name.setText(TextUtils.isEmpty(member.getAlias()) ? member.getJid() : member.getAlias());
            // The position is stored boxed so the member listener can read it back from the
            // clicked view and pass it to getItem.
            convertView.setTag(R.id.xxx01, Integer.valueOf(position));
            convertView.setOnClickListener(memberClickListener);
        }
        return convertView;
    }
}
