/*
 * Handler that, for each message it receives, removes pending messages from the activity's
 * mHandler whose what equals the incoming arg1.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Handler;
import android.os.Message;

class MCircleDetailHandler extends Handler {

    final MCircleDetailActivity activity;

    MCircleDetailHandler(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.mHandler.removeMessages(msg.arg1);
    }
}
