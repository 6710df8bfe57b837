/*
 * Bolts continuation that ignores the finished task's outcome, hides the activity's progress
 * indicator and passes null on to any later link.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {
    final InvitationActivity activity;

    HideProgressContinuation(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
