/*
 * Handles the reply to a WeChat bind request, reaching the presenter and its view through the
 * SocialLoginCallback that sent it. When the call finishes it hides the progress shown before
 * binding. The response code picks a message, and only code "0" makes the presenter run start()
 * again. Request errors fall back to the exception message or a fixed text.
 */
package com.ralmenix.smartcommunity.cash;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.WeChatBindResponse;

class WeChatBindSubscriber extends HttpResultSubscriber<WeChatBindResponse> {
    final SocialLoginCallback loginCallback;

    WeChatBindSubscriber(SocialLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onFinal() {
        loginCallback.presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(WeChatBindResponse response) {
        // The codes are compared as strings, so the exact text "0", "1" or "2" must come back.
        switch (response.getCode()) {
            case "0":
                loginCallback.presenter.view.showMsg("绑定成功");
                loginCallback.presenter.start();
                break;
            case "1":
                loginCallback.presenter.view.showMsg("微信授权临时票据无效或过期");
                break;
            case "2":
                loginCallback.presenter.view.showMsg("该微信已绑定其他手机号");
                break;
            // Codes other than "0", "1" and "2" show nothing to the user; only the progress is
            // hidden by onFinal.
            default:
                break;
        }
    }

    @Override
    protected void onError(RetrofitException err) {
        // PLATFORM errors show their own message; any other kind shows the fixed bind-failure
        // text.
        if (err.getKind() == RetrofitException.Kind.PLATFORM) {
            loginCallback.presenter.view.showMsg(err.getMessage());
        } else {
            loginCallback.presenter.view.showMsg("绑定失败");
        }
    }
}
