/*
 * Handles the reply to a WeChat bind request started by WeChatLoginCallback, and reaches the
 * activity through that owner. The string response code is first mapped to an int, and anything
 * other than "0", "1" or "2" becomes -1, which the second switch ignores. Code 0 marks the user as
 * bound, stores the returned WeChat nickname, saves the info and refreshes the status. Codes 1 and
 * 2 explain why the bind was refused.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.WeChatBindResponse;
import com.ralmenix.smartcommunity.util.AvatarManager;

class WeChatBindCallback extends HttpResultSubscriber<WeChatBindResponse> {
    final WeChatLoginCallback owner;

    WeChatBindCallback(WeChatLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(WeChatBindResponse response) {
        int code;
        // A switch on a String compares with equals, so a null code would throw
        // NullPointerException here.
        switch (response.getCode()) {
            case "0":
                code = 0;
                break;
            case "1":
                code = 1;
                break;
            case "2":
                code = 2;
                break;
            default:
                code = -1;
        }
        switch (code) {
            case 0:
                owner.activity.showMsg("绑定成功");
                owner.activity.userInfo.getObj().setIsBind("1");
                owner.activity.userInfo.getObj().setWxNickName(response.getWxNickName());
                AvatarManager.getInstance(owner.activity).saveUserInfo(owner.activity.userInfo);
                owner.activity.refreshWechatStatus();
                break;
            case 1:
                // Code 1: the temporary WeChat authorization ticket is invalid or expired; code 2:
                // this WeChat account is already bound to another phone number.
                owner.activity.showMsg("微信授权临时票据无效或过期");
                break;
            case 2:
                owner.activity.showMsg("该微信已绑定其他手机号");
                break;
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        owner.activity.showMsg("绑定失败");
    }

    @Override
    public void onFinal() {
        // Hides the progress that WeChatLoginCallback showed before it sent the bind request.
        owner.activity.hidProgress();
    }
}
