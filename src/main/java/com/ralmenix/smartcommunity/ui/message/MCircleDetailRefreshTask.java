/*
 * Ends a circle detail refresh: it hides progress if requested, reloads the list while initialized
 * is true, and always stops the pull-to-refresh.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleDetailRefreshTask extends TaskErrorHandler {
    final MCircleDetailActivity activity;
    final boolean showProgress;

    MCircleDetailRefreshTask(MCircleDetailActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        if (showProgress) {
            activity.hidProgress();
        }
        // The flag is reset before reloadList, so later refreshes skip the reload until
        // initialized is set true again.
        if (activity.initialized) {
            activity.initialized = false;
            activity.reloadList();
        }
        activity.listView.finishRefresh();
    }
}
