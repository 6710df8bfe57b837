/*
 * Bolts continuation held for NearbyActivity; it checks whether the incoming task faulted and
 * returns null for every task, faulted or not.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FaultCheckContinuation implements Continuation<Object, Object> {

    final NearbyActivity activity;

    FaultCheckContinuation(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (task.isFaulted()) {

        }
        return null;
    }
}
