/*
 * Handles the reply to a WeChat unbind request. On success it sets the bind flag to "0" and clears
 * the WeChat nickname in the activity's user info, saves that through AvatarManager and refreshes
 * the WeChat status display. On error it asks the user to retry. onFinal hides progress and closes
 * the dialog passed in.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.util.AvatarManager;

class UnbindWeChatCallback extends HttpResultSubscriber<String> {
    final PersonalInformationActivity activity;

    final DialogInterface dialog;

    UnbindWeChatCallback(PersonalInformationActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        activity.showMsg("解绑成功。");
        // Local state changes only after the server confirms, so a failed request keeps the user
        // shown as bound.
        activity.userInfo.getObj().setIsBind("0");
        activity.userInfo.getObj().setWxNickName(null);
        AvatarManager.getInstance(activity).saveUserInfo(activity.userInfo);
        activity.refreshWechatStatus();
    }

    @Override
    protected void onError(RetrofitException e) {
        activity.showMsg("解绑失败，请重试。");
    }

    @Override
    public void onFinal() {
        activity.hidProgress();
        dialog.dismiss();
    }
}
