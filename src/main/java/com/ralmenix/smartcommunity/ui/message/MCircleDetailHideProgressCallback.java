/*
 * Task error-handler subclass, built through TaskErrorHandler's no-argument constructor, whose
 * result hook hides the activity's progress indicator.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class MCircleDetailHideProgressCallback extends TaskErrorHandler {

    final MCircleDetailActivity activity;

    MCircleDetailHideProgressCallback(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        this.activity.hidProgress();
    }
}
