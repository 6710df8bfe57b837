/*
 * Completion handler that ends the pull-to-refresh state of the activity's list view by calling
 * stopRefresh once the chained task is handled.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class FriendPerInfoRefreshTask extends TaskErrorHandler {
    final FriendPerInfoActivity activity;

    FriendPerInfoRefreshTask(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.listView.stopRefresh();
    }
}
