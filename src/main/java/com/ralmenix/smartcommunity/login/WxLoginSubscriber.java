/*
 * Passes the account fields of a successful WeChat login to the view. Once the request completes,
 * the base subscriber's final hook ends the loading state.
 */
package com.ralmenix.smartcommunity.login;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.WxAppLoginTask;

class WxLoginSubscriber extends HttpResultSubscriber<WxAppLoginTask> {
    final WxLoginPresenter presenter;

    WxLoginSubscriber(WxLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WxAppLoginTask task) {
        presenter.view.showLoading();
        presenter.view.showLoginResult(task.userAccount, task.password,
                task.mobile, task.token, true, true);
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
