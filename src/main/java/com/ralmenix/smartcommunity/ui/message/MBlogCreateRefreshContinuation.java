/*
 * Bolts continuation that redraws MBlogCreateActivity's image grid without inspecting the
 * preceding task, then completes with the Integer 1 as its result.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class MBlogCreateRefreshContinuation implements Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreateRefreshContinuation(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.refreshImageGrid();
        return 1;
    }
}
