package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

/**
 * Hides progress however the task ended, whether success, failure or cancel.
 */
class HideProgressContinuation2 implements Continuation<Object, Object> {

    final AppointmentRepairActivity activity;

    HideProgressContinuation2(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
