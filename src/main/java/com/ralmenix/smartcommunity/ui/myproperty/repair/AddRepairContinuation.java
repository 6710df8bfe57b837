/*
 * Bolts continuation that, once the add-repair task it is chained to completes, hides the
 * activity's progress indicator and re-enables the submit button, always returning null.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

class AddRepairContinuation implements Continuation<Object, Object> {

    final AddRepairActivity activity;

    AddRepairContinuation(AddRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.submitButton.setEnabled(true);
        return null;
    }
}
