/*
 * Forwards the stages of the user lookup started by WxLoginPresenter.checkAuthCode to the view.
 * Start shows loading, success passes the random code along with the phone captured at
 * construction, failure shows a connection message, and finish ends the loading state.
 */
package com.ralmenix.smartcommunity.login;

import com.ralmenix.smartcommunity.wechat.WechatLoginContract;

class LoginCallback implements WechatLoginContract.Model.LoginCallback {
    final String phone;
    final WxLoginPresenter presenter;

    LoginCallback(WxLoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void finish() {
        presenter.view.onFinish();
    }

    @Override
    public void onFailute() {
        presenter.view.showMessage("似乎已断开与互联网的连接…");
    }

    @Override
    public void onStart() {
        presenter.view.showLoading();
    }

    @Override
    public void onSuccess(String randomCode) {
        presenter.view.showRandomCode(randomCode, phone);
    }
}
