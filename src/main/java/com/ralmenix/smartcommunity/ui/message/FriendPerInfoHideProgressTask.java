/*
 * Completion handler for FriendPerInfoActivity tasks that hides the activity's progress indicator.
 * Its filter string is passed straight to TaskErrorHandler.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class FriendPerInfoHideProgressTask extends TaskErrorHandler {
    final FriendPerInfoActivity activity;

    FriendPerInfoHideProgressTask(FriendPerInfoActivity activity, String filter) {
        super(filter);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.hidProgress();
    }
}
