/*
 * Bolts continuation that ignores the task's result or fault, hides the invite activity's progress
 * indicator, and returns null to any next step.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

class InviteMsgHideProgressContinuation implements Continuation<Object, Object> {
    final InviteInhabitantActivity activity;

    InviteMsgHideProgressContinuation(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
