/*
 * Continuation that hides the activity's progress indicator whatever the preceding task's outcome,
 * faulted or cancelled included, and then returns null.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

class RegisterHideProgressContinuation implements Continuation<Object, Object> {
    final RegisterUserActivity activity;
    RegisterHideProgressContinuation(RegisterUserActivity activity){
        this.activity=activity;
    }
    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
