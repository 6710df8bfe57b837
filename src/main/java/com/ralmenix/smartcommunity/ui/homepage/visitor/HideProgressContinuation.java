/*
 * Bolts continuation that runs last in the records request chain, whatever the outcome, and calls
 * the activity's hidProgress, returning null.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {

    final VisitorRecordsActivity activity;

    HideProgressContinuation(VisitorRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
