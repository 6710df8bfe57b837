/*
 * Task error-handler subclass whose result hook ends the list's pull-to-refresh state and cancels
 * any pending messages with what 5 on the activity's mHandler.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleDetailStopCallback extends TaskErrorHandler {

    final MCircleDetailActivity activity;

    MCircleDetailStopCallback(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.listView.stopRefresh();
        this.activity.mHandler.removeMessages(5);
    }
}
