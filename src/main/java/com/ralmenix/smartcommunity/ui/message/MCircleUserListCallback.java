/*
 * TaskErrorHandler for MCircleUserListActivity whose handleResult only stops the list's loading
 * indicator; the task's result and fault go unexamined.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleUserListCallback extends TaskErrorHandler {
    final MCircleUserListActivity activity;

    MCircleUserListCallback(MCircleUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        activity.listView.stopLoading();
    }
}
