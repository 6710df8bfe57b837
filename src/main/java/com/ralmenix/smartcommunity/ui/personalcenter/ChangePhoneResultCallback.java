/*
 * Handles the server reply to a phone-number change. A faulted task prints its error and shows a
 * generic failure toast. An ok reply with code 0 sets the activity's phoneChanged flag and opens a
 * confirm dialog, and that dialog's button logs the user out so they sign in again with the new
 * number. Any other reply is shown as a toast, with codes 1 to 5 replaced by fixed messages.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class ChangePhoneResultCallback implements Continuation<ResponseJson, Task<Void>> {
    final ChangePhoneActivity activity;

    /**
     * The new number, quoted in the success message.
     */
    final String phone;

    ChangePhoneResultCallback(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Task<Void> then(Task<ResponseJson> task) throws Exception {
        if (task.isFaulted()) {
            task.getError().printStackTrace();
            Toast.makeText(activity.context, "更换手机号码失败", Toast.LENGTH_SHORT).show();
        } else {
            ResponseJson responseJson = task.getResult();
            // ok() alone does not count as success; the change is only treated as done when the
            // code is also 0.
            if (responseJson.ok() && responseJson.getCodeInt() == 0) {
                DebugLog.debug(ChangePhoneActivity.TAG, "更换手机号码成功");
                String msg = "绑定手机号码已更换！请使用帐号  " + phone + "  重新登录";
                activity.phoneChanged = true;
                LogoutConfirmClick confirmClick = new LogoutConfirmClick(this);
                activity.showDefaultConfirmDialog("提示", msg, confirmClick);
            } else {
                // The server's own reason is kept for any code outside 1 to 5, including 0 when
                // ok() is false.
                String reason = responseJson.getReason();
                switch (responseJson.getCodeInt()) {
                    // The fixed texts are: 1 wrong password, 2 number already registered, 3 number
                    // empty, 4 not the main phone account, 5 change attempted without a passed
                    // verification code.
                    case 1:
                        reason = "密码错误";
                        break;
                    case 2:
                        reason = "手机号码已被注册";
                        break;
                    case 3:
                        reason = "手机号码不能为空";
                        break;
                    case 4:
                        reason = "非主手机账号，无更换手机号码权限";
                        break;
                    case 5:
                        reason = "验证码不通过便直接走更换手机号码流程，变更手机号失败";
                        break;
                }
                ToastUtil.showToast(activity.context, reason);
            }
        }
        // Returns null as the continuation's result on every path.
        return null;
    }
}
