/*
 * Reads the password-reset response for PassSettingActivity. A not-ok response or code 0 faults
 * the task with a ResponseException. Code 1 opens the login screen with the phone number, clears
 * MainActivity.instance and then also throws, with the success text as the message. Any other code
 * completes normally with null.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PasswordResetContinuation implements Continuation<ResponseJson, Void> {
    final PassSettingActivity activity;

    PasswordResetContinuation(PassSettingActivity passSettingActivity) {
        activity = passSettingActivity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        if (!responseJson.ok()) {
            throw new ResponseException(responseJson.getReason());
        }
        switch (responseJson.getCodeInt()) {
        default:
            break;
        case 0:
            throw new ResponseException("短信验证码不正确");
        case 1:
            Intent intent = new Intent(((BaseActivity) activity).mContext, LoginActivity_.class);
            intent.addFlags(67108864);
            intent.putExtra("intent_key_phone", activity.phone);
            activity.startActivity(intent);
            // Both the screen switch and the static reset happen before the throw, so they take
            // effect even though the continuation ends faulted.
            MainActivity.instance = null;
            throw new ResponseException("密码修改成功！");
        }
        return null;
    }
}
