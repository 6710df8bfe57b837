/*
 * Handles the three-entry text message menu, whose indexes 0, 1 and 2 are copy, forward and
 * delete, in the order ChatItemLongClickListener builds them. Copy puts the captured content on
 * the clipboard and shows a toast; forward hands content and type to openTransferChat; delete
 * removes the row by id through ChatDao, then calls updateLastMessage.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.ralmenix.smartcommunity.db.ChatDao;

class ChatItemTextMenuListener implements DialogInterface.OnClickListener {

    final ChatItemLongClickListener owner;

    final String content;
    final int type;
    final int messageId;
    final String chatId;
    final int position;

    ChatItemTextMenuListener(ChatItemLongClickListener owner,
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
        if (which == 0) { // 复制
            // Uses android.text.ClipboardManager, which stores the content as plain text through
            // setText.
            final ClipboardManager cmb = (ClipboardManager) owner.chatAdapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            Toast.makeText(owner.chatAdapter.context, "已复制到粘贴板",
                    Toast.LENGTH_SHORT).show();
        } else if (which == 1) { // 转发
            owner.chatAdapter.openTransferChat(content, type);
        } else if (which == 2) { // 删除
            ChatDao.getInstance(owner.chatAdapter.context).deleteChatById(
                    messageId);
            owner.chatAdapter.updateLastMessage(chatId, position);
        }

    }
}
