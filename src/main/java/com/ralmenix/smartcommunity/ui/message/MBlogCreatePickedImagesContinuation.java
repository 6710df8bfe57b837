package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

/**
 * Refreshes the picked-images grid and yields Integer 1, not null, to the next step.
 */
class MBlogCreatePickedImagesContinuation implements Continuation<Object, Object> {
    final MBlogCreateActivity activity;

    MBlogCreatePickedImagesContinuation(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.refreshImageGrid();
        return 1;
    }
}
