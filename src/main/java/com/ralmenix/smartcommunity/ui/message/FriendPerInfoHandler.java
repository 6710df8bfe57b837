/*
 * Handler for FriendPerInfoActivity that runs the default handling and then removes any pending
 * messages whose what code equals the incoming message's arg1.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Handler;
import android.os.Message;

class FriendPerInfoHandler extends Handler {
    final FriendPerInfoActivity activity;

    FriendPerInfoHandler(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        removeMessages(msg.arg1);
    }
}
