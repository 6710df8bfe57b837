/*
 * Bolts continuation that hides the MBlogCreateActivity progress indicator once the earlier task
 * ends, without inspecting that task's result or error.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class MBlogCreateHideProgressCallback implements bolts.Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreateHideProgressCallback(MBlogCreateActivity a) {
        this.activity = a;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
