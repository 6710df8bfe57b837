/*
 * Bolts continuation that hides the visitor activity's progress indicator once the preceding task
 * ends, never reading its result, and returns null.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import bolts.Continuation;
import bolts.Task;

class VisitorHideProgressContinuation implements Continuation<Object, Object> {

    final InvitationVisitorActivity activity;

    VisitorHideProgressContinuation(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
