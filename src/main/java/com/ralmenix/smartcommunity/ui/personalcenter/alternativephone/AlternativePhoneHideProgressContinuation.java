/*
 * Never reads the task it follows; it only calls the activity's hidProgress and returns null, so
 * it can come after a task of any result type.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

class AlternativePhoneHideProgressContinuation
        implements Continuation<Object, Object> {
    final AlternativePhoneActivity activity;

    AlternativePhoneHideProgressContinuation(AlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task)
            throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
