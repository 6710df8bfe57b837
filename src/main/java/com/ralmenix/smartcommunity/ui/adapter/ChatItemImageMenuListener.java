/*
 * Handles the two-entry image message menu, whose entries are forward and then delete. Forwarding
 * passes the captured content and type to the adapter's openTransferChat; deleting removes the row
 * by message id through ChatDao and then calls updateLastMessage for the captured chat id and
 * position.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;

class ChatItemImageMenuListener implements DialogInterface.OnClickListener {

    final ChatItemLongClickListener owner;

    final String content;
    final int type;
    final int messageId;
    final String chatId;
    final int position;

    ChatItemImageMenuListener(ChatItemLongClickListener owner,
                              String content, int type, int messageId,
                              String chatId, int position) {
        this.owner = owner;
        this.content = content;
        this.type = type;
        this.messageId = messageId;
        this.chatId = chatId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		/* 转发 */
        if (which == 0) {
            // These indexes follow the order of the image menu items built in
            // ChatItemLongClickListener, so reordering that array means changing these checks too.
            owner.chatAdapter.openTransferChat(content, type);
        }
		/* 删除 */
        else if (which == 1) {
            ChatDao.getInstance(owner.chatAdapter.context).deleteChatById(
                    messageId);
            owner.chatAdapter.updateLastMessage(chatId, position);
        }
    }
}
