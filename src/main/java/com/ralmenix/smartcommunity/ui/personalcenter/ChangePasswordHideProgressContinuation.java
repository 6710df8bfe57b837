/*
 * Bolts continuation that hides the activity's progress indicator and ignores the task's result
 * and error.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

class ChangePasswordHideProgressContinuation implements Continuation<Object, Object> {
    final ChangePasswordActivity activity;

    ChangePasswordHideProgressContinuation(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        // Null is the continuation result, so a later step in the chain receives no value from
        // here.
        return null;
    }
}
