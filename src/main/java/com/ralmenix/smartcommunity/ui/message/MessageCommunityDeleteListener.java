/*
 * Dialog item handler for the first item. It deletes the system messages for the stored user id
 * through ChatDao, removes the Unread entry from the activity's list and refreshes the adapter.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;

class MessageCommunityDeleteListener implements DialogInterface.OnClickListener {

    final MessageCommunityActivity activity;
    final String userId;
    final Unread unread;

    MessageCommunityDeleteListener(MessageCommunityActivity activity, String str, Unread unread) {
        this.activity = activity;
        this.userId = str;
        this.unread = unread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ChatDao.getInstance(this.activity.mContext).deleteSystemMessage(this.userId);
            // remove(Object) drops the first equal entry. The database delete happens before the
            // in-memory list changes.
            this.activity.items.remove(this.unread);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
