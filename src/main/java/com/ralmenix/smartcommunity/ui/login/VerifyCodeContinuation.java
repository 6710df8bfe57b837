/*
 * Handles the SMS code check in FindPasswordActivity on the UI thread: code 1 marks the activity
 * verified and opens PassSettingActivity_ with the phone and option 2, any other ok code toasts an
 * error, and a response that is not ok throws ResponseException.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class VerifyCodeContinuation implements Continuation<ResponseJson, Void> {

    final FindPasswordActivity activity;
    final String phone;

    VerifyCodeContinuation(FindPasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {

        ResponseJson response = task.getResult();
        if (response.ok()) {
            int code = response.getCodeInt();
            if (code == 1 ) {
                DebugLog.debug("RegisterWizard1Fragment", "验证通过");
                // Set before leaving so onStop stores 0 and no stale countdown is restored.
                activity.verified = true;
                Intent intent = new Intent(activity.mContext, PassSettingActivity_.class);
                intent.putExtra("phone", phone);
                intent.putExtra("option", 2);
                activity.startActivity(intent);

            } else {
                Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            throw new ResponseException(response.getReason());
        }

        return null;
    }
}
