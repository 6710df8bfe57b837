/*
 * Reads whether the finished task faulted, ignores the answer and returns null.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindMessageFaultCheck implements Continuation<Object, Object> {
    final FindMessageActivity activity;

    FindMessageFaultCheck(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // The boolean is discarded, so this line changes nothing in the task or the activity.
        task.isFaulted();
        return null;
    }
}
