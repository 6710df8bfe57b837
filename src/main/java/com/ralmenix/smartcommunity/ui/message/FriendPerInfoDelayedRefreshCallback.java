/*
 * Task error-handler subclass whose result hook posts message 1001, with arg1 set to 1, to the
 * activity's handler after a 1500 ms delay.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class FriendPerInfoDelayedRefreshCallback extends TaskErrorHandler {

    final FriendPerInfoActivity activity;

    FriendPerInfoDelayedRefreshCallback(FriendPerInfoActivity activity, String errorMessage) {
        super(errorMessage);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        // obtainMessage takes a pooled Message already bound to this handler, so the delayed send
        // dispatches back to the same handler.
        Message message = this.activity.handler.obtainMessage(1001);
        message.arg1 = 1;
        this.activity.handler.sendMessageDelayed(message, 1500);
    }
}
