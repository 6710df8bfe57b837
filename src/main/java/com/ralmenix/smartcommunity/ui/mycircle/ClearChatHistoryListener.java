/*
 * Confirm-button handler for clearing a contact's history. It deletes the chat for activity.jid
 * through ChatDao, closes the dialog and shows a toast. Unlike the add and delete listeners, it
 * does no connectivity check.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class ClearChatHistoryListener implements DialogInterface.OnClickListener {
    final FriendInfoActivity activity;

    ClearChatHistoryListener(FriendInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatDao.getInstance(activity).deleteChat(activity.jid);
        dialog.dismiss();
        ToastUtil.showToast(activity, "聊天记录已删除");
    }
}
