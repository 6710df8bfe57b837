/*
 * Continuation that hides the list screen's progress indicator whatever the task's outcome,
 * faulted or not. It then yields null.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import bolts.Continuation;
import bolts.Task;

class FamilyMachineHideProgressContinuation implements Continuation<Object, Object> {
    final FamilyMachineActivity activity;

    FamilyMachineHideProgressContinuation(final FamilyMachineActivity familyMachineActivity) {
        this.activity = familyMachineActivity;
    }

    public Object then(final Task<Object> task) {
        this.activity.hidProgress();
        return null;
    }
}
