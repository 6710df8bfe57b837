/*
 * Bridges a successful social login into a WeChat binding. The access_code from the login result
 * map is sent through the presenter's WeChat repository while a progress message shows, and
 * WeChatBindSubscriber handles the reply. Login errors are shown as received.
 */
package com.ralmenix.smartcommunity.cash;

import com.ralmenix.smartcommunity.util.login.LoginListener;

import java.util.Map;

class SocialLoginCallback implements LoginListener {
    final CashPresenter presenter;

    SocialLoginCallback(CashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Map<String, Object> res) {
        // The value is cast to String, so a missing key passes null on to bindWeChat, and a
        // non-String value throws here.
        String accessCode = (String) res.get("access_code");
        presenter.view.showProgress("绑定中");
        presenter.weChatRepository.bindWeChat(accessCode, new WeChatBindSubscriber(this));
    }

    @Override
    public void onError(String errMsg) {
        presenter.view.showMsg(errMsg);
    }
}
