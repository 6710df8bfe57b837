/*
 * Handles the verification text typed into an add-friend dialog opened from ChatRosterFragment.
 * onInput refuses when the JID is already in the chat list or XMPP is offline, and it leaves the
 * dialog open in both cases; otherwise it starts a VerifyRequestThread and closes the dialog.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class AddFriendDialogListener implements CustomDialog.OnInputListener {
    final ChatRosterFragment fragment;
    final String friendJid;
    final String friendAlias;
    final String verifyRemark;

    AddFriendDialogListener(ChatRosterFragment fragment, String jid, String alias, String remark) {
        this.fragment = fragment;
        friendJid = jid;
        friendAlias = alias;
        verifyRemark = remark;
    }
    @Override
    public void onInput(Dialog dialog, String input) {
        if (ChatDao.getInstance(fragment.getActivity()).existsInChatList(friendJid)) {
            ToastUtil.showToast(fragment.getActivity(), "对方已经是你的好友了！");
        } else if (!fragment.isXmppConnected()) {
            ToastUtil.showToastRes(fragment.mContext, R.string.conversation_net_error_label);
        } else {
            // The thread receives this listener, so it can read the JID, alias and remark held in
            // these fields.
            new VerifyRequestThread(this, input).start();
            dialog.dismiss();
        }
    }
}
