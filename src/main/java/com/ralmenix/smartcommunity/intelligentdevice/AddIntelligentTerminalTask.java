/*
 * Sends a request to bind a new smart terminal to the server and passes the string result to the
 * caller's subscriber. The API service is fetched once from the shared RetrofitManager at
 * construction, and the lifecycle provider goes to BasePresenter.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.IntelligentDeviceApiService;
import com.ralmenix.smartcommunity.network.request.BindIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.terminal.BindTerminalContract;

public class AddIntelligentTerminalTask extends BasePresenter implements
        BindTerminalContract.Model {

    private IntelligentDeviceApiService apiService;

    public AddIntelligentTerminalTask(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getmIntelligentDeviceApiService();
    }

    @Override
    public void bindTerminal(BindIntelligentTerminalRequest request,
                                          HttpResultSubscriber<String> subscriber) {
        // The request is wrapped by RequestModel.create and passed through the presenter's
        // applySchedulers transformer before the subscriber attaches.
        apiService.addIntelligentTerminal(RequestModel.create(request))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }
}
