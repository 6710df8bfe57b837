/*
 * Bolts continuation that hides MBlogCreateActivity's progress indicator without checking how the
 * preceding task ended, then returns null.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class MBlogCreateHideProgressContinuation implements Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreateHideProgressContinuation(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
