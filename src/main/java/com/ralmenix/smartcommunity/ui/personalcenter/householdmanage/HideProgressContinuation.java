/*
 * Hides the progress indicator in the invitation and alias-update chains. Because it is attached
 * with continueWith, it runs whether the request succeeded or failed.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {
    final InviteInhabitantActivity activity;

    HideProgressContinuation(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
