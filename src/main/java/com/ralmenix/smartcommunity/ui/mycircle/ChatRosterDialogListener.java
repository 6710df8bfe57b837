/*
 * Confirmation handler for removing a roster entry. With an XMPP connection, it starts
 * ChatRosterSyncThread for the captured jid and closes the dialog; without one, it only shows an
 * alert.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class ChatRosterDialogListener implements DialogInterface.OnClickListener {
    final ChatRosterFragment fragment;
    final String jid;

    ChatRosterDialogListener(ChatRosterFragment fragment, String jid) {
        this.fragment = fragment;
        this.jid = jid;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // The dialog stays open when there is no connection
        if (!fragment.isXmppConnected()) {
            ToastUtil.showAlert(fragment.mContext, R.string.conversation_net_error_label);
        } else {
            // The removal runs off the UI thread, and the dialog closes without waiting for it to
            // finish.
            ChatRosterSyncThread thread = new ChatRosterSyncThread(this);
            thread.start();
            dlg.dismiss();
        }
    }
}
