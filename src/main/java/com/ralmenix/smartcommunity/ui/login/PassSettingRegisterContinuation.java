/*
 * Interprets the server reply to the registration request made from the password-setting screen. A
 * not-ok reply, or an ok reply with status 1 to 4, is thrown as a ResponseException with a
 * user-facing message, which faults the task for the error continuation further down the chain.
 * Status 0 logs in with the new account through StartupController.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PassSettingRegisterContinuation implements Continuation<ResponseJson, Void> {
    final PassSettingActivity activity;
    final String phone;

    PassSettingRegisterContinuation(PassSettingActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson response = task.getResult();
        if (!response.ok()) {
            throw new ResponseException(response.getReason());
        }
        // Statuses outside 0 to 4 fall to default and end the step with neither an error nor a
        // login.
        switch (response.getCodeInt()) {
            case 0:
                DebugLog.debug(((BaseActivity) activity).TAG, "注册成功");
                StartupController.getInstance().login(((BaseActivity) activity).mContext, activity.phone, phone, true);
                break;
            case 1:
                throw new ResponseException("手机号码已存在，不能重复注册");
            case 2:
                throw new ResponseException("会话已失效，请重新获取验证码（注册需在5分钟内完成）");
            case 3:
                throw new ResponseException("其他原因注册失败");
            case 4:
                throw new ResponseException("注册中");
            default:
                break;
        }
        return null;
    }
}
