/*
 * Login callback for LoginActivity. On success it reads the String under access_code from the info
 * map, shows a cancelable loading dialog and passes the code to StartupController.wechatLogin. On
 * error it shows the message as a short toast.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.util.login.LoginListener;
import com.ralmenix.vdoortr.util.ToastUtil;

import java.util.Map;

class SocialLoginCallbackImpl implements LoginListener {
    final LoginActivity activity;

    SocialLoginCallbackImpl(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> info) {

        String code = (String) info.get("access_code");

        activity.showProgressDialog("加载中...", true);

        StartupController.getInstance().wechatLogin(activity, code, true);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showShort(msg);
    }
}
