/*
 * Continuation that hides the scan screen's progress indicator when run, without reading the
 * task's result or error, and returns null.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class ScanOwnerHideProgressContinuation implements Continuation<Object, Object> {
    final ScanOwnerBindActivity activity;

    ScanOwnerHideProgressContinuation(ScanOwnerBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
