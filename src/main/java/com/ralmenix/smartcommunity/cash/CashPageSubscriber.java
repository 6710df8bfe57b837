/*
 * Feeds the cash page response into CashPresenter's view. A successful response hands its data to
 * showCashData, a failed one shows the server reason, and any request error shows one fixed text
 * whatever its kind.
 */
package com.ralmenix.smartcommunity.cash;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.cash.CashPageResponse;

class CashPageSubscriber extends HttpResultSubscriber<CashPageResponse> {
    final CashPresenter presenter;

    CashPageSubscriber(CashPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is hidden here, unlike CashOutSubscriber, so this request leaves any progress
     * indicator as it is.
     */
    @Override
    public void onFinal() {

    }

    @Override
    public void onSuccess(CashPageResponse response) {
        if (response.isSuccess()) {
            presenter.view.showCashData(response.getData());
        } else {
            presenter.view.showMsg(response.getReason());
        }
    }

    @Override
    protected void onError(RetrofitException err) {
        presenter.view.showMsg("请求页面参数失败");
    }
}
