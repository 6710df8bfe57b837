/*
 * When handleResult is called, it stops the load-more state of FriendPerInfoActivity's list view
 * without inspecting the task.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class FriendPerInfoRefreshCallback extends TaskErrorHandler {
    final FriendPerInfoActivity activity;

    FriendPerInfoRefreshCallback(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        activity.listView.stopLoadMore();
    }
}
