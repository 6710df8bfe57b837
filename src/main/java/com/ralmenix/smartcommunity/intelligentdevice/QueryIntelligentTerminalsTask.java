/*
 * Fetches the list of smart terminals from the server and supplies the rooms the user can choose
 * from, acting as the model for the terminal list contract. The network query uses the API service
 * obtained from RetrofitManager at construction and reports through the caller's subscriber. The
 * room list comes synchronously from VdoorManager without any request.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.IntelligentDeviceApiService;
import com.ralmenix.smartcommunity.network.request.GetQueryIntelligentTerminalsRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.terminal.TerminalListContract;

import java.util.List;

public class QueryIntelligentTerminalsTask extends BasePresenter implements
        TerminalListContract.Model {

    private IntelligentDeviceApiService apiService;

    public QueryIntelligentTerminalsTask(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>
                                                 lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getmIntelligentDeviceApiService();
    }

    @Override
    public void queryTerminals(GetQueryIntelligentTerminalsRequest request,
                                          HttpResultSubscriber<IntelligentDeviceListBean> subscriber) {
        // The request is wrapped by RequestModel.create and composed with applySchedulers before
        // the subscriber is attached.
        apiService.getIntelligentTerminals(RequestModel.create(request))
                .compose(this.applySchedulers()).subscribe(subscriber);

    }

    @Override
    public List<MyRoom> getRoomList() {
        // Returns whatever VdoorManager currently reports, with no copying or filtering here.
        return VdoorManager.getAvailableRooms();
    }
}
