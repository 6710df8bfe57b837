/*
 * TaskErrorHandler subclass tied to a FriendPerInfoActivity. It overrides handleResult for tasks
 * that yield Object and tests only whether the task faulted.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class FriendPerInfoFaultCheckCallback extends TaskErrorHandler {
    final FriendPerInfoActivity activity;

    FriendPerInfoFaultCheckCallback(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        if (task.isFaulted()) {
        }
    }
}
