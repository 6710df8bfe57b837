/*
 * TaskErrorHandler subclass whose result step hides the MBlogCreateActivity progress indicator;
 * error handling comes from TaskErrorHandler itself.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HideProgressTaskCallback extends TaskErrorHandler {

    final MBlogCreateActivity activity;

    HideProgressTaskCallback(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> then) {
        activity.hidProgress();
    }
}
