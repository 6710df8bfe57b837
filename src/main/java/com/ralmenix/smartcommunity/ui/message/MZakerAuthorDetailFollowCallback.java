/*
 * Task error-handler subclass whose result hook hides the progress indicator only when the refresh
 * flag was set at construction. It always ends the list's load-more state.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MZakerAuthorDetailFollowCallback extends TaskErrorHandler {

    final MZakerAuthorDetailActivity activity;
    final boolean refresh;

    MZakerAuthorDetailFollowCallback(MZakerAuthorDetailActivity activity, boolean z) {
        this.activity = activity;
        this.refresh = z;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        if (this.refresh) {
            this.activity.hidProgress();
        }
        this.activity.listView.stopLoadMore();
    }
}
