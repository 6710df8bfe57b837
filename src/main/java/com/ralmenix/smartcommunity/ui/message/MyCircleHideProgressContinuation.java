/*
 * Continuation that calls MyCircleActivity.hidProgress as soon as the preceding task finishes,
 * whether or not it faulted, and then returns null.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class MyCircleHideProgressContinuation implements Continuation<Object, Object> {
    final MyCircleActivity activity;

    MyCircleHideProgressContinuation(MyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        if (task.isFaulted()) {
        }
        return null;
    }
}
