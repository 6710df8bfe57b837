/*
 * Bolts continuation that hides the activity's progress indicator and returns null. It never looks
 * at the previous task's result or error.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

class ChangePhoneHideProgressTask implements Continuation<Object, Object> {
    final ChangePhoneActivity activity;

    ChangePhoneHideProgressTask(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
