/*
 * A TaskErrorHandler subclass whose handleResult only hides MainActivity's progress indicator and
 * never reads the task.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HideProgressCallback extends TaskErrorHandler{
    @Override
    protected void handleResult(Task<Object> task) {
        activity.hidProgress();
    }

    final MainActivity activity;

    HideProgressCallback(MainActivity activity) {
        this.activity = activity;
    }
}
