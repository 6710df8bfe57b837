/*
 * Bolts continuation that hides the progress indicator and re-enables the positive button when it
 * runs, without reading the task's result or error.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class BindDealDoneContinuation implements Continuation<Object, Object> {
    final BindDealActivity activity;

    BindDealDoneContinuation(BindDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.positiveButton.setEnabled(true);
        return null;
    }
}
