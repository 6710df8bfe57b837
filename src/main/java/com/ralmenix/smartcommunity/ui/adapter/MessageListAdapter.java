package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;

import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.Unread;

import java.util.List;

/**
 * The "my property" notice list: one message group, optionally only the messages from some
 * senders (their jids).
 */
public class MessageListAdapter extends AnnounceUnreadAdapter {

    /** The columns readPage reads, taken from the system_messages table. */
    private static final String[] PROJECTION = {
            "_id",
            "tag_id as " + UnreadMessageAdapter.COLUMN_JID,
            "title as " + UnreadMessageAdapter.COLUMN_TITLE,
            "message as " + UnreadMessageAdapter.COLUMN_CONTENT,
            "json_content as " + UnreadMessageAdapter.COLUMN_JSON_CONTENT,
            "date as " + UnreadMessageAdapter.COLUMN_DATE,
            "type as " + UnreadMessageAdapter.COLUMN_TYPE,
            "(case when delivery_status = 0 then 1 else 0 end) as " + UnreadMessageAdapter.COLUMN_UNREAD,
            "group_type as " + UnreadMessageAdapter.COLUMN_GROUP_TYPE,
    };

    public MessageListAdapter(int messageGroupType, Context context) {
        super(messageGroupType, context);
    }

    public int loadMessages(int page, int pageSize) {
        return loadUnreadMessages(page, pageSize);
    }

    /**
     * One page of this group's messages sent from the given jids, newest first. Page 1 replaces
     * the rows, later pages append.
     */
    public int loadMessagesByJids(int page, int pageSize, String... jids) {
        if (page == 1) {
            getUnreadList().clear();
        }
        if (jids == null || jids.length == 0) {
            notifyDataSetChanged();
            return 0;
        }
        StringBuilder selection = new StringBuilder("tag_id in (");
        for (int i = 0; i < jids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(") and group_type = ").append(groupType);
        int offset = Math.max(0, (page - 1) * pageSize);
        Cursor cursor = context.getContentResolver().query(SystemMessageProvider.CONTENT_URI, PROJECTION,
                selection.toString(), jids, "date desc limit " + offset + ", " + pageSize);
        if (cursor == null) {
            return 0;
        }
        return readPage(cursor, pageSize);
    }

    public List<Unread> getItems() {
        return getUnreadList();
    }
}
