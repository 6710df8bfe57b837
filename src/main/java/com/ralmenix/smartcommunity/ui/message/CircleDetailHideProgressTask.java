/*
 * Once the chained task is handled, hides the activity's progress indicator at once. It then
 * queues handler message 1001 with arg1 4, to arrive 1500 milliseconds later.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class CircleDetailHideProgressTask extends TaskErrorHandler {
    final MCircleDetailActivity activity;

    CircleDetailHideProgressTask(MCircleDetailActivity activity) {
        // Uses TaskErrorHandler's no-argument constructor, unlike the variants here that take a
        // filter.
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.hidProgress();
        Message message = this.activity.mHandler.obtainMessage(1001);
        message.arg1 = 4;
        this.activity.mHandler.sendMessageDelayed(message, 1500);
    }
}
