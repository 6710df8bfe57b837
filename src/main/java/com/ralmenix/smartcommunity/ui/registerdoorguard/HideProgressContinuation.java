/*
 * Final step of the send-code chain; it hides the activity's progress indicator whether the
 * request succeeded or failed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {
    final BindTalkbackActivity activity;

    HideProgressContinuation(BindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
