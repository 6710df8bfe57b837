/*
 * Bolts continuation for FindCircleFragment that reads the preceding task's fault flag without
 * acting on it, then returns null to the chain.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindCircleFaultCheckContinuation implements Continuation<Object, Object> {

    final FindCircleFragment fragment;

    FindCircleFaultCheckContinuation(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        task.isFaulted();
        return null;
    }
}
