/*
 * Continuation that returns the finished Task<Void> itself as its result, so the next step in the
 * chain receives that task object; the stored activity is not read.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

class MyOrderPassThroughContinuation implements Continuation<Void, Object> {
    final MyOrderActivity activity;
    MyOrderPassThroughContinuation(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        return task;
    }
}
