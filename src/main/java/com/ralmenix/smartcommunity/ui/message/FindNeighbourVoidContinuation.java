/*
 * Continuation that ends a task chain by returning null. It calls isFaulted without acting on the
 * answer, so a failure is not surfaced from here.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindNeighbourVoidContinuation implements Continuation<Object, Object> {

    final FindNeighbourFragment fragment;

    FindNeighbourVoidContinuation(FindNeighbourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        task.isFaulted();
        return null;
    }
}
