/*
 * Hides the progress indicator and re-enables submitButton when reached, the same effect as
 * ResetSubmitContinuation.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

class SubmitFinishContinuation implements Continuation<Object, Object> {
    final AddComplaintsActivity activity;

    SubmitFinishContinuation(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.submitButton.setEnabled(true);
        return null;
    }
}
