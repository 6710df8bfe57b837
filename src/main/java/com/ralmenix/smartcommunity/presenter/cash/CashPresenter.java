/*
 * Sends cash-out submissions and cash-page setting requests through the cash-out API service
 * obtained in the constructor. Each call runs through the base presenter's applySchedulers and
 * reports to the caller's subscriber.
 */
package com.ralmenix.smartcommunity.presenter.cash;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.cash.CashContract;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.CashOutApiService;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.request.cash.CashOutRequest;
import com.ralmenix.smartcommunity.network.request.cash.CashPageRequest;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.network.response.cash.CashPageResponse;
import com.ralmenix.smartcommunity.presenter.BasePresenter;

public class CashPresenter extends BasePresenter implements CashContract.CashModel {
    private CashOutApiService cashService;

    public CashPresenter(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);

        cashService = RetrofitManager.getInstance().getCashOutApiService();
    }

    @Override
    public void submitCashOut(CashOutRequest request, HttpResultSubscriber<HttpStatus> subscriber) {
        // Only the cash-out request is built with createWithSign and a fixed key string;
        // loadCashPage uses the plain create with no signature.
        cashService.cashOut(RequestModel.createWithSign(request, "YOUR_SIGN_KEY"))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void loadCashPage(CashPageRequest request, HttpResultSubscriber<CashPageResponse> subscriber) {
        // Loading the cash page calls the service's getSetting endpoint; the response arrives as a
        // CashPageResponse.
        cashService.getSetting(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }
}
