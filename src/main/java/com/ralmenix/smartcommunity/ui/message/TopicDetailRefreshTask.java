/*
 * Ends a topic detail refresh by hiding progress if it was shown and always stopping the
 * pull-to-refresh.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class TopicDetailRefreshTask extends TaskErrorHandler {
    final MTopicDetailActivity activity;
    final boolean showProgress;

    TopicDetailRefreshTask(MTopicDetailActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        // Progress is hidden only when this refresh was created with showProgress true, so silent
        // pull refreshes leave it alone.
        if (showProgress) {
            activity.hidProgress();
        }
        activity.listView.finishRefresh();
    }
}
