/*
 * Issues login and logout calls to the shopping-mall API service and hands each typed response to
 * the caller's subscriber. Each call builds its request from RequestModel.create(null), so the
 * caller supplies no payload. The API service comes from RetrofitManager when the task is built,
 * and the lifecycle goes to BasePresenter.
 */
package com.ralmenix.smartcommunity.mall;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.home.YouZanLoginContract;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLoginRsp;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLogoutRsp;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.ShoppingMallApiService;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

public class MallLoginTask extends BasePresenter implements YouZanLoginContract.Model {

    private ShoppingMallApiService apiService;

    public MallLoginTask(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getmShoppingMallService();
    }

    @Override
    public void logoutYouZan(HttpResultSubscriber<YouZanLogoutRsp> subscriber) {
        // The response passes through applySchedulers before it reaches the subscriber.
        apiService.doYouZanLogout(RequestModel.create(null))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }

    @Override
    public void loginYouZan(HttpResultSubscriber<YouZanLoginRsp> subscriber) {
        // Follows the same pattern as logout, and nothing here enforces an order between the two
        // calls.
        apiService.doYouZanLogin(RequestModel.create(null))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }
}
