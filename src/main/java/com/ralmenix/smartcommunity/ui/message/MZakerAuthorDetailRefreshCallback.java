/*
 * Task error-handler subclass, built through TaskErrorHandler's no-argument constructor, whose
 * result hook ends the list's pull-to-refresh state.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MZakerAuthorDetailRefreshCallback extends TaskErrorHandler {

    final MZakerAuthorDetailActivity activity;

    MZakerAuthorDetailRefreshCallback(MZakerAuthorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.listView.stopRefresh();
    }
}
