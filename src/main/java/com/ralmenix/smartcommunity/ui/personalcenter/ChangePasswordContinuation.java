/*
 * Handles the reply to a password change as a Bolts continuation. Code 0 shows an incorrect SMS
 * verification code message. Code 1 saves the new password under the PASSWORD preference and shows
 * a dialog asking the user to log in again; PasswordDismissListener handles that dialog's
 * dismissal.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class ChangePasswordContinuation implements Continuation<ResponseJson, Void> {
    final String password;
    final ChangePasswordActivity activity;

    ChangePasswordContinuation(ChangePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson jsonObject = task.getResult();
        // Throwing here faults the task with the server's reason, so a failed reply never reaches
        // the code switch.
        if (!jsonObject.ok()) {
            throw new ResponseException(jsonObject.getReason());
        }
        switch (jsonObject.getCodeInt()) {
            case 0:
                activity.showMsg("短信验证码不正确");
                break;
            case 1:
                PreferenceUtil.putString(activity.mContext, "PASSWORD", password);
                activity.showAlertDialog(null, "密码已更改，请重新登录")
                        .setOnDismissListener(new PasswordDismissListener(this));
                break;
            // Any other code does nothing.
            default:
                break;
        }
        return null;
    }
}
