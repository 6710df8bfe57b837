/*
 * Confirm-button handler for removing a friend. When XMPP is offline it only shows a toast and
 * leaves the dialog open. Otherwise it disables the delete button, closes the dialog and starts
 * DeleteFriendThread, whose result runnable re-enables the button on failure.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {
    final FriendInfoActivity activity;
    final String jid;

    DeleteFriendConfirmListener(FriendInfoActivity activity, String jid) {
        this.activity = activity;
        this.jid = jid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.isXmppConnected()) {
            ToastUtil.showToastRes(activity.mContext, R.string.conversation_net_error_label);
        } else {
            activity.deleteFriendButton.setEnabled(false);
            dialog.dismiss();
            new DeleteFriendThread(this).start();
        }
    }
}
