/*
 * Ignores the finished task entirely and returns null, whatever its state or result.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindMessageNoopContinuation implements Continuation<Object, Object> {
    final FindMessageActivity activity;

    FindMessageNoopContinuation(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        return null;
    }
}
