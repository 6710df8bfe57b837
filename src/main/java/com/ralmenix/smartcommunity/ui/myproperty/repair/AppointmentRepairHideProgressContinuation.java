/*
 * Continuation that hides the activity's progress indicator and returns null. It never reads the
 * task, so a success or a failure before it has no effect on what it does.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

class AppointmentRepairHideProgressContinuation implements Continuation<Object, Object> {

    final AppointmentRepairActivity activity;

    AppointmentRepairHideProgressContinuation(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
