package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

/**
 * Submits the blog and yields Integer 1, not null, to the next step.
 */
class MBlogCreateRefreshContinuation2 implements Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreateRefreshContinuation2(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.refreshImageGrid();
        return 1;
    }
}
