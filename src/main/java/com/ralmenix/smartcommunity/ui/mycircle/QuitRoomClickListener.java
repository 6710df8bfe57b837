/*
 * Confirm handler for leaving a room: it closes the dialog first and does nothing beyond a toast
 * while XMPP is offline.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class QuitRoomClickListener implements DialogInterface.OnClickListener {
    final ChatRoomInfoActivity activity;
    QuitRoomClickListener(ChatRoomInfoActivity act){
        activity = act;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!activity.isXmppConnected()) {
            ToastUtil.showTip(activity.mContext, R.string.conversation_net_error_label);
            return;
        }
        // The button is disabled before the thread starts, so repeated taps cannot start a second
        // quit. QuitResultRunnable re-enables it on failure.
        activity.quitButton.setEnabled(false);
        new ChatRoomInfoQuitThread(this).start();
    }
}
