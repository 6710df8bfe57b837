/*
 * Validates the verification text typed in FriendInfoActivity's add-friend dialog and starts the
 * request. The checks run in order: already a chat-list friend, more than 30 characters, XMPP
 * offline. Each failed check shows a toast and keeps the dialog open.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class AddFriendInputListener implements CustomDialog.OnInputListener {
    final FriendInfoActivity activity;
    final String friendJid;
    final String friendAlias;
    final String verifyRemark;

    AddFriendInputListener(FriendInfoActivity activity, String jid, String alias, String remark) {
        this.activity = activity;
        friendJid = jid;
        friendAlias = alias;
        verifyRemark = remark;
    } @Override
    public void onInput(Dialog dialog, String input) {
        if (ChatDao.getInstance(activity.mContext).existsInChatList(friendJid)) {
            ToastUtil.showToast(activity, "对方已经是你的好友了！");
        } else if (input.length() > 30) {
            ToastUtil.showToast(activity.mContext, "长度不能超过30");
        } else if (!activity.isXmppConnected()) {
            ToastUtil.showToastRes(activity.mContext, R.string.conversation_net_error_label);
        } else {
            // Disabled before the thread starts so repeated taps cannot send twice;
            // AddFriendResultRunnable re-enables it only on failure.
            activity.addFriendButton.setEnabled(false);
            dialog.dismiss();
            new AddFriendThread(this, input).start();
        }
    }
}
