/*
 * Hides the progress indicator and re-enables submitButton, so the user can submit again once this
 * step of the request chain runs.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

class ResetSubmitContinuation implements Continuation<Object, Object> {
    final AddComplaintsActivity activity;

    ResetSubmitContinuation(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.submitButton.setEnabled(true);
        return null;
    }
}
