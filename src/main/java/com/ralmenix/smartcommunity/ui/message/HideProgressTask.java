/*
 * Subclass of TaskErrorHandler whose handleResult hides the held MTopAllActivity's progress
 * indicator once the task chain reaches this step.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HideProgressTask
    extends TaskErrorHandler
{

    final MTopAllActivity activity;

    HideProgressTask(MTopAllActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        activity.hidProgress();
    }

}
