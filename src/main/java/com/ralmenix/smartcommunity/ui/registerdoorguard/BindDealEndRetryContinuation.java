/*
 * Bolts continuation that runs three steps in order: it refreshes the message detail, hides the
 * progress indicator and re-enables the positive button, whatever the task's outcome.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class BindDealEndRetryContinuation implements Continuation<Object, Object> {
    final BindDealActivity activity;

    BindDealEndRetryContinuation(BindDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.showMessageDetail();
        activity.hidProgress();
        activity.positiveButton.setEnabled(true);
        return null;
    }
}
