/*
 * Handles the server reply to the registration verification-code check. A not-ok reply re-enables
 * the submit button and is thrown as a ResponseException. An ok reply with status 1 moves on to
 * password setting for the captured phone. Any other status shows a wrong-code toast and
 * re-enables the button without failing the task.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class RegisterVerifyContinuation implements Continuation<ResponseJson, Void> {
    final RegisterUserActivity activity;
    final String phone;

    RegisterVerifyContinuation(RegisterUserActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson response = task.getResult();
        if (!response.ok()) {
            activity.submitBtn.setEnabled(true);
            throw new ResponseException(response.getReason());
        }
        if (response.getCodeInt() == 1) {
            activity.registerTime = 0;
            DebugLog.verbose(RegisterUserActivity.TAG, "验证通过");
            activity.openPassSetting(phone);
        } else {
            Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
            activity.submitBtn.setEnabled(true);
        }
        return null;
    }
}
