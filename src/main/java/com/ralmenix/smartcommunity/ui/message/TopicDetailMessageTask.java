/*
 * When the task completes, queues message 1001 with arg1 set to 1 on the activity's handler,
 * delivered after 1500 ms rather than at once.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class TopicDetailMessageTask extends TaskErrorHandler {
    final MTopicDetailActivity activity;

    TopicDetailMessageTask(MTopicDetailActivity activity, String taskName) {
        super(taskName);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        // obtainMessage takes a Message from the pool that is already targeted at mHandler.
        Message message = activity.mHandler.obtainMessage(1001);
        message.arg1 = 1;
        activity.mHandler.sendMessageDelayed(message, 1500);
    }
}
