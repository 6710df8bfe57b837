/*
 * Sends edit and delete requests for an existing smart terminal to the server, and each delivers a
 * string result to the given subscriber. Both methods share one API service taken from
 * RetrofitManager at construction and follow the same pattern: wrap the request with
 * RequestModel.create, apply the presenter's applySchedulers transformer, then subscribe.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.IntelligentDeviceApiService;
import com.ralmenix.smartcommunity.network.request.DeleteIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.EditIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.terminal.TerminalEditContract;

public class EditDeleteIntelligentTerminalTask extends BasePresenter implements
        TerminalEditContract.Model {

    private IntelligentDeviceApiService apiService;

    public EditDeleteIntelligentTerminalTask(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getmIntelligentDeviceApiService();
    }

    @Override
    public void editTerminal(EditIntelligentTerminalRequest request,
                                          HttpResultSubscriber<String> subscriber) {
        // Nothing is stored locally, so the outcome reaches the caller only through the
        // subscriber.
        apiService.editIntelligentTerminal(RequestModel.create(request))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }

    @Override
    public void deleteTerminal(DeleteIntelligentTerminalRequest request,
                                          HttpResultSubscriber<String> subscriber) {
        // Works independently of editTerminal, and each call issues its own network request.
        apiService.deleteIntelligentTerminal(RequestModel.create(request))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }
}
