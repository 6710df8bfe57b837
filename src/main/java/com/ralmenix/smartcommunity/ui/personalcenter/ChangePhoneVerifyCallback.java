/*
 * Handles the server reply to a verification-code check during a phone change. On an ok reply,
 * code 1 means the check passed: it goes straight on to changePhone2 with the stored login
 * password and hides the error hint. Any other code on an ok reply shows that hint. A faulted task
 * or a non-ok reply shows the error text as a toast.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class ChangePhoneVerifyCallback implements Continuation<ResponseJson, Task<Void>> {
    final ChangePhoneActivity activity;

    final String phone;

    ChangePhoneVerifyCallback(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Task<Void> then(Task<ResponseJson> task) throws Exception {
        if (task.isFaulted()) {
            task.getError().printStackTrace();
            Toast.makeText(activity.context, task.getError().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ResponseJson responseJson = task.getResult();
            if (responseJson.ok()) {
                if (responseJson.getCodeInt() == 1) {
                    DebugLog.debug(ChangePhoneActivity.TAG, "验证通过");
                    // Reuses the session password instead of asking for it, unlike the path
                    // through ChangePhonePasswordConfirm.
                    activity.changePhone2(phone, LoginSession.currentUser.getPassword());
                    activity.findViewById(R.id.code_erro_tips_tv).setVisibility(View.INVISIBLE); //隐藏错误提示
                } else {
                    activity.findViewById(R.id.code_erro_tips_tv).setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(activity.context, responseJson.getReason(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached on every path that does not throw, so the submit action is enabled again after a
        // pass, a wrong code or a fault.
        activity.canSubmit = true;
        return null;
    }
}
