package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs whether the task succeeded or failed; when it failed or was cancelled, re-enables the
 * get-code button with its default text.
 */
class RegisterResetCodeContinuation implements Continuation<Object, Object> {
    final RegisterUserActivity activity;

    RegisterResetCodeContinuation(RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (task.isFaulted() || task.isCancelled()) {
            activity.getVerifyCodeBtn.setText("获取验证码");
            activity.getVerifyCodeBtn.setEnabled(true);
        }
        return null;
    }
}
