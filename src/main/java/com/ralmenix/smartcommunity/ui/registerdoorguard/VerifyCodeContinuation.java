/*
 * Checks the SMS code reply and, in bind mode, starts the manual room-bind request whose task the
 * chain waits on next.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class VerifyCodeContinuation
        implements Continuation<ResponseJson, Task<BindRoomsManualResponse>> {
    final BindTalkbackActivity activity;

    VerifyCodeContinuation(BindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Task<BindRoomsManualResponse> then(Task<ResponseJson> task) throws Exception {
        ResponseJson json = task.getResult();
        // The code counts as right only when the reply is ok and its code is 1. Throwing faults
        // the task, so later onSuccess steps are skipped.
        if (!json.ok() || json.getCodeInt() != 1) {
            activity.showWarning("验证码错误");
            throw new ResponseException("验证码错误");
        }
        DebugLog.verbose(activity.TAG, "验证码正确");
        // Unbind needs no bind request: the screen finishes with RESULT_OK for its caller.
        if (activity.unbindMode) {
            activity.codeSentTime = 0L;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return null;
        }
        return activity.uums.bindRoomsManual(activity.phoneEdit.getText().toString(), activity.codeEdit.getText().toString());
    }
}
