/*
 * Continuation that hides the scan screen's progress indicator when it runs, ignoring the task's
 * result or error and returning null.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class ScanOwnerDismissContinuation implements Continuation<Object, Object> {
    final ScanOwnerBindActivity activity;

    ScanOwnerDismissContinuation(ScanOwnerBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
