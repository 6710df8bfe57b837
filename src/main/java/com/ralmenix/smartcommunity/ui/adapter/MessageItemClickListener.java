/*
 * Handles a click on a home message row according to its type, given as an int. Type 0 and type 3
 * both open FriendPerInfoActivity for the message's jid. Type 3 also updates the stored system
 * message by id when its unread value is not 1. Any other type does nothing.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class MessageItemClickListener implements View.OnClickListener {

    final HomeMessageListAdapter adapter;

    final int type;

    final HomeMessageModel message;

    MessageItemClickListener(HomeMessageListAdapter owner, int type, HomeMessageModel message) {
        adapter = owner;
        this.type = type;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            // 聊天消息
            FriendPerInfoActivity.start(adapter.context, message.getJid());

        } else if (type == 3) {
            // 好友请求
            FriendPerInfoActivity.start(adapter.context, message.getJid());
            // When the unread value is anything other than 1, the message content for this id is
            // set to null through ChatDao.
            if (message.getUnread() != 1) {
                ChatDao.getInstance(adapter.context).updateSystemMessageContent(message.getId(), null);
            }
        }
    }
}
