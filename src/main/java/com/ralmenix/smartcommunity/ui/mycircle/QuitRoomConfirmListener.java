/*
 * Confirm handler for leaving a group chat: it closes the dialog, checks the XMPP connection and
 * starts QuitRoomThread for the stored room jid.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class QuitRoomConfirmListener implements DialogInterface.OnClickListener {
    final ChatRoomFragment fragment;
    final String jid;

    QuitRoomConfirmListener(ChatRoomFragment fragment, String jid) {
        this.fragment = fragment;
        this.jid = jid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone even when the connection check fails and only
        // the error toast remains.
        dialog.dismiss();
        if(!fragment.isXmppConnected()){
            ToastUtil.showError(fragment.mContext, R.string.conversation_net_error_label);
            return;
        }

        new QuitRoomThread(QuitRoomConfirmListener.this).start();
    }
}
