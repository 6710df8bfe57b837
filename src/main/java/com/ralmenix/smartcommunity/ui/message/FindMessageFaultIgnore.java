/*
 * Checks isFaulted on the finished task, then drops that value and yields null whatever the task's
 * state.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindMessageFaultIgnore implements Continuation<Object, Object> {
    final FindMessageActivity activity;

    FindMessageFaultIgnore(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        task.isFaulted();
        return null;
    }
}
