/*
 * Receives the result of a WeChat login. On success it shows a binding progress indicator and
 * sends the returned access_code to the activity's wechatBinder with a WeChatBindCallback. On
 * error it shows the message it was given.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.util.login.LoginListener;

import java.util.Map;

class WeChatLoginCallback implements LoginListener {
    final PersonalInformationActivity activity;

    WeChatLoginCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> userDetails) {
        // The cast expects a String value; a missing key gives null, and that null is passed on as
        // the token.
        String token = (String) userDetails.get("access_code");
        activity.showProgress("绑定中");
        activity.wechatBinder.bindWeChat(token, new WeChatBindCallback(this));
    }

    @Override
    public void onError(String errorMessage) {
        activity.showMsg(errorMessage);
    }
}
