/*
 * Relays the bind request's outcome to BindTerminalPresenter: a successful reply string goes to
 * handleBindResponse, an error shows a generic retry message, and onFinal calls onFinish on the
 * view after the base class's own onFinal.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;

class BindTerminalSubscriber extends HttpResultSubscriber<String> {
    final BindTerminalPresenter presenter;

    BindTerminalSubscriber(BindTerminalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        presenter.handleBindResponse(s);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage("添加出错，请稍候再试");
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
