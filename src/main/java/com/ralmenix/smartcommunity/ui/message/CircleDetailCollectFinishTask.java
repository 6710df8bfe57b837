/*
 * When the collect task chain is handled, queues message 1001 with arg1 set to 2 on the activity's
 * handler, to be delivered 1500 milliseconds later.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class CircleDetailCollectFinishTask extends TaskErrorHandler {
    final MCircleDetailActivity activity;

    CircleDetailCollectFinishTask(MCircleDetailActivity activity, String filter) {
        // The filter is passed unchanged to TaskErrorHandler.
        super(filter);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        Message message = this.activity.mHandler.obtainMessage(1001);
        message.arg1 = 2;
        this.activity.mHandler.sendMessageDelayed(message, 1500);
    }
}
