/*
 * Continuation that calls hidProgress on the held SelectCommunityActivity after the preceding task
 * ends and returns null, the same as HideProgressTaskContinuation.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class SelectCommunityHideProgressContinuation implements Continuation<Object, Object> {
    final SelectCommunityActivity activity;

    SelectCommunityHideProgressContinuation(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // bolts.Continuation
    public Object then(Task<Object> task) throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
