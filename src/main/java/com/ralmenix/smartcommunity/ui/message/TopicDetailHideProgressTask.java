/*
 * Completion handler, named through its superclass constructor, that hides the topic screen's
 * progress indicator when TaskErrorHandler passes it the finished task.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class TopicDetailHideProgressTask extends TaskErrorHandler {
    final MTopicDetailActivity activity;

    TopicDetailHideProgressTask(MTopicDetailActivity activity, String taskName) {
        super(taskName);
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        activity.hidProgress();
    }
}
