/*
 * Checks the verification message typed into the add-friend dialog. If the checks pass, it starts
 * FriendRequestThread with the stored JID, nickname and group. The checks run in order: the
 * contact is already in the chat list, the message is longer than 30 characters, XMPP is not
 * connected. The first one that fails shows a toast and leaves the dialog open.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class FriendRequestDialogListener implements CustomDialog.OnInputListener {
    final AddFriendActivity activity;
    final String groupName;
    final String jid;
    final String nickname;

    FriendRequestDialogListener(AddFriendActivity activity, String jid, String nickname, String groupName) {
        this.activity = activity;
        this.jid = jid;
        this.nickname = nickname;
        this.groupName = groupName;
    }

    @Override
    public void onInput(Dialog dialog, String verifyMessage) {
        if (ChatDao.getInstance(this.activity.mContext).existsInChatList(this.jid)) {
            ToastUtil.show(this.activity.mContext, "对方已经是你的好友了！");
        } else if (verifyMessage.length() > 30) {
            ToastUtil.show(this.activity.mContext, "长度不能超过30");
        } else if (this.activity.isXmppConnected()) {
            new FriendRequestThread(this, verifyMessage).start();
            // The dialog closes as soon as the thread starts. FriendRequestSentRunnable gives the
            // feedback once the request has been sent.
            dialog.dismiss();
        } else {
            ToastUtil.showError(this.activity.mContext, R.string.conversation_net_error_label);
        }
    }
}
