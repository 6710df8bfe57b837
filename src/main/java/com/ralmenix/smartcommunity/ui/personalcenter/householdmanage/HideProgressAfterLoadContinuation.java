/*
 * Continuation that ignores its task's result and only hides the activity's progress indicator, so
 * it can be chained after any task; it returns null.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

class HideProgressAfterLoadContinuation implements Continuation<Object, Object> {
    final CommunityActivity activity;

    HideProgressAfterLoadContinuation(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
