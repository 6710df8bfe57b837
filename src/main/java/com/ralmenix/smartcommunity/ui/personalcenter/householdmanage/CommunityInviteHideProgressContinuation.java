/*
 * Continuation that reads nothing from its task and only hides the activity's progress indicator,
 * so it can follow a task of any result type; it returns null.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

class CommunityInviteHideProgressContinuation implements Continuation<Object, Object> {
    final CommunityActivity activity;

    CommunityInviteHideProgressContinuation(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
