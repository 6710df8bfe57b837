/*
 * Turns the reply to a cash-out request into view updates for CashPresenter. The progress
 * indicator is hidden once the call finishes, the server's reason is shown either way, and only a
 * successful response makes the presenter run start() again.
 */
package com.ralmenix.smartcommunity.cash;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

class CashOutSubscriber extends HttpResultSubscriber<HttpStatus> {
    final CashPresenter presenter;

    CashOutSubscriber(CashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinal() {
        presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(HttpStatus response) {
        if (response.isSuccess()) {
            presenter.view.showMsg(response.getReason());
            presenter.start();
        } else {
            presenter.view.showMsg(response.getReason());
        }
    }

    @Override
    protected void onError(RetrofitException err) {
        // PLATFORM errors show the exception's own message; every other kind shows one fixed
        // failure text instead.
        if (err.getKind() == RetrofitException.Kind.PLATFORM) {
            presenter.view.showMsg(err.getMessage());
        } else {
            presenter.view.showMsg("请求数据失败");
        }
    }
}
