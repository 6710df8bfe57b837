/*
 * Task error-handler subclass whose result hook posts message 1001, with arg1 set to 1, to the
 * activity's mHandler after a 1500 ms delay.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleDetailDelayedRefreshCallback extends TaskErrorHandler {

    final MCircleDetailActivity activity;

    MCircleDetailDelayedRefreshCallback(MCircleDetailActivity activity, String msg) {
        super(msg);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        // obtainMessage binds the message to mHandler, so the delayed send comes back to that
        // handler.
        Message message = this.activity.mHandler.obtainMessage(1001);
        message.arg1 = 1;
        this.activity.mHandler.sendMessageDelayed(message, 1500);
    }
}
