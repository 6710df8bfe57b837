/*
 * Final step of the save chain. Because it is attached with continueWith, it runs after success
 * and failure alike and hides progress, ignoring the task's result.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

class SaveNotDisturbDoneContinuation implements Continuation<Object, Object> {
    final LocalNotDisturbingActivity activity;

    SaveNotDisturbDoneContinuation(LocalNotDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
