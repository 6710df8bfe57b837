/*
 * Hides the blog-create screen's progress indicator whenever the continuation runs, without
 * looking at the task, then returns null.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class MBlogCreateHideProgress implements Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreateHideProgress(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
