/*
 * Handles the choice from the delete-only message menu. Picking index 0 removes the message row
 * through ChatDao by its id, then calls the chat adapter's updateLastMessage with the chat id and
 * position captured when the menu opened.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;

class ChatItemDeleteListener implements DialogInterface.OnClickListener {

    final ChatItemLongClickListener owner;
    final int messageId;
    final String chatId;
    final int position;

    ChatItemDeleteListener(ChatItemLongClickListener owner,
                           int messageId, String chatId, int position) {
        this.owner = owner;
        this.messageId = messageId;
        this.chatId = chatId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) { // 删除
            ChatDao.getInstance(owner.chatAdapter.context).deleteChatById(
                    messageId);
            owner.chatAdapter.updateLastMessage(chatId, position);
        }
    }
}
