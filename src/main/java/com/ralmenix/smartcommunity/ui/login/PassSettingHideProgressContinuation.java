/*
 * Bolts continuation that ignores the finished task's outcome, hides PassSettingActivity's
 * progress indicator, re-enables its confirm button and yields null, with the same body as
 * PassSettingEnableContinuation.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

class PassSettingHideProgressContinuation implements Continuation<Object, Object> {
    final PassSettingActivity activity;

    PassSettingHideProgressContinuation(PassSettingActivity passSettingActivity) {
        activity = passSettingActivity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.confirmButton.setEnabled(true);
        return null;
    }
}
