/*
 * Task error-handler subclass that hands a message string to TaskErrorHandler; its result hook
 * hides the activity's progress indicator.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleDetailProgressCallback extends TaskErrorHandler {

    final MCircleDetailActivity activity;

    MCircleDetailProgressCallback(MCircleDetailActivity activity, String msg) {
        super(msg);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.hidProgress();
    }
}
