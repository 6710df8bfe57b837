/*
 * Loads the face list through the face API service and exposes the rooms held in the login
 * session. loadFaceList wraps the query in RequestModel.create and runs it through the base
 * presenter's applySchedulers.
 */
package com.ralmenix.smartcommunity.presenter.face;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.contract.face.FaceListContract;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.FaceApiService;
import com.ralmenix.smartcommunity.network.request.GetFaceQueryListRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.presenter.BasePresenter;

import java.util.List;

public class FaceListPresenter extends BasePresenter implements FaceListContract.FaceListModel {
    private FaceApiService faceService ;
    public FaceListPresenter(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        faceService = RetrofitManager.getInstance().getmFaceApiService();
    }

    @Override
    public void loadFaceList(GetFaceQueryListRequest request, HttpResultSubscriber<FaceInfoListBean> subscriber) {
        faceService.getFaceQueryList(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public List<MyRoom> getRooms() {
        // Returns the static session list itself rather than a copy, so any change the caller
        // makes is visible through LoginSession.myRooms.
        return LoginSession.myRooms;
    }
}
