/*
 * Interprets the reply to a verification-code request by its status code. Code "0" starts the
 * resend countdown through retryLogin and reports success. Codes "1" to "3" show fixed messages,
 * and any other code shows the server's reason text.
 */
package com.ralmenix.smartcommunity.login;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

class SendCodeSubscriber extends HttpResultSubscriber<HttpStatus> {
    final WxLoginPresenter presenter;

    SendCodeSubscriber(WxLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpStatus httpStatus) {
        String replyCode = httpStatus.getCode();
        if ("0".equals(replyCode)) {
            presenter.retryLogin();
            presenter.view.showProgress();
            presenter.view.showMessage("验证码发送成功");
        } else if ("1".equals(replyCode)) {
            presenter.view.showMessage("验证码不正确");
        } else if ("2".equals(replyCode)) {
            presenter.view.showMessage("该手机号已绑定其他微信");
        } else if ("3".equals(replyCode)) {
            presenter.view.showMessage("同一号码当天发送次数超过限制（5次）");
        } else {
            presenter.view.showMessage(httpStatus.getReason());
        }

    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
