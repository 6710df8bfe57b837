/*
 * Lists chat rooms from the contact content provider and totals their unread messages.
 * loadChatRooms queries rows flagged as chat rooms, newest last_date first, and adds two
 * correlated subqueries that count matching chats and chatroomcontacts rows. It rebuilds the rooms
 * list, notifies observers and returns the summed message count. getView hands each row to
 * bindRoomView, which reuses a view holder and starts an avatar task per bind. The constructor
 * leaves the list empty, so no rows appear until loadChatRooms has run.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.model.bean.ChatRoom;
import com.ralmenix.smartcommunity.util.GroupAvatarTask;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {
    
    private List<ChatRoom> rooms;
    private Context context;
    /**
     * Correlated subquery: counts chats rows for the same jid and user_id as the outer contacts
     * row with direction=0 and delivery_status=0; its value is read back as the messages column.
     */
    private String unreadMessagesSql = "select count(*) from chats where chats.jid = contacts.jid and direction=0 and delivery_status=0 and chats.user_id=contacts.user_id";
    
    /**
     * Counts chatroomcontacts rows whose room_jid is the outer contact's jid, for the same
     * user_id, with status_mode=1; read back as the members column.
     */
    private String memberCountSql = "select count(*) from chatroomcontacts where chatroomcontacts.room_jid = contacts.jid and status_mode=1 and chatroomcontacts.user_id=contacts.user_id";
    
    /**
     * The aliases messages and members must match the names loadChatRooms passes to
     * getColumnIndexOrThrow, or that call throws IllegalArgumentException.
     */
    private String[] projection = new String[] {
            "_id", "jid", "alias", "last_message", "last_date",
            "(" + unreadMessagesSql + ") AS messages",
            "(" + memberCountSql+") AS members"
    };
    
    public ChatRoomAdapter (Context context){
        this.context = context;
        rooms = new ArrayList<ChatRoom>();
    }
    
    public int loadChatRooms() {
        // Clearing first makes a reload replace the previous rows instead of appending duplicates.
        if (rooms != null && rooms.size() > 0) {
            rooms.clear();
        }
        // Only is_chatroom=1 rows are returned, sorted by last_date descending, so list order is
        // newest activity first.
        Cursor cursor = context.getContentResolver().query(ContactProvider.CONTENT_URI, projection, "is_chatroom=1", null, "last_date DESC");
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and 0 is returned.
        cursor.moveToFirst();
        int newMessageCount = 0;
        while (!cursor.isAfterLast()) {
            ChatRoom room = new ChatRoom();
            room.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
            room.setNaturalName(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
            room.setLastDate(cursor.getLong(cursor.getColumnIndexOrThrow("last_date")));
            int mc = cursor.getInt(cursor.getColumnIndexOrThrow("messages"));
            room.setNewMessageCounts(mc);
            // Running total across rooms, e.g. rooms with 2 and 3 unread give a return value of 5.
            newMessageCount+=mc;
            room.setMembers(cursor.getInt(cursor.getColumnIndexOrThrow("members")));
            rooms.add(room);
            cursor.moveToNext();
        }
        cursor.close();
        // Observers are told to redraw only after every row is read and the cursor is closed.
        notifyDataSetChanged();
        return newMessageCount;
    }
    
    @Override
    public int getCount() {
        return rooms.size();
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public ChatRoom getItem(int position) {
        return rooms.get(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRoomView(getItem(position), position, convertView, parent);
    }
    
    public View bindRoomView(ChatRoom item, int position, View convertView, ViewGroup parent) {
        ChatRoomViewHolder holder = null;
        if (convertView == null) {
            holder = new ChatRoomViewHolder();
            convertView = View.inflate(context, R.layout.chat_room_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.msgCountView = (TextView) convertView.findViewById(R.id.msgCount);
            holder.onlineCountView = (TextView) convertView.findViewById(R.id.online_count);
            // The holder goes under a keyed tag because bindRoomView overwrites the plain tag with
            // the row position, so getTag() would return an Integer.
            convertView.setTag(R.drawable.ic_launcher, holder);
        } else {
            holder = (ChatRoomViewHolder) convertView.getTag(R.drawable.ic_launcher);
        }
        
        // A fresh avatar task starts on every bind, including recycled rows, targeting the
        // holder's image view.
        new GroupAvatarTask(context, item.getJid(),holder.avatarView).execute(new String[0]);
        // String.valueOf shows a null name as the text "null" rather than throwing.
        holder.nameView.setText(String.valueOf(item.getNaturalName()));
        // The badge is hidden for zero so recycled rows do not keep an old count.
        if (item.getNewMessageCounts() > 0) {
            holder.msgCountView.setText(String.valueOf(item.getNewMessageCounts()));
            holder.msgCountView.setVisibility(View.VISIBLE);
        }else{
            holder.msgCountView.setVisibility(View.GONE);
        }
        holder.onlineCountView.setText(String.valueOf(item.getMembers()));
        // The plain tag carries the row position for callers reading it later.
        convertView.setTag(position);
        return convertView;
    }
    
    public class ChatRoomViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView msgCountView;
        TextView onlineCountView;
    }
}
