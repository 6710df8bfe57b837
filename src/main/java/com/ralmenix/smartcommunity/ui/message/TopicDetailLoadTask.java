/*
 * Completion handler that ends the topic list's load-more state when TaskErrorHandler passes it
 * the finished task.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class TopicDetailLoadTask extends TaskErrorHandler {
    final MTopicDetailActivity activity;

    TopicDetailLoadTask(MTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        activity.listView.finishLoadMore();
    }
}
