/*
 * Bolts continuation that refreshes the message detail, hides the progress indicator and
 * re-enables the positive button, without reading the finished task's result or error.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class BindDealEndContinuation implements Continuation<Object, Object> {
    final BindDealActivity activity;

    BindDealEndContinuation(BindDealActivity activity) {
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
