/*
 * Handles a single face record through the face API service: fetching its details, deleting it,
 * editing it, and validating a new image. The detail, delete and edit calls wrap their request
 * with RequestModel.create. The image call passes the multipart part straight to faceValidate.
 * Every call runs through the base presenter's applySchedulers and reports to the caller's
 * subscriber.
 */
package com.ralmenix.smartcommunity.presenter.face;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.face.FaceDetailContract;
import com.ralmenix.smartcommunity.datasource.model.FaceDetailBean;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.FaceApiService;
import com.ralmenix.smartcommunity.network.request.FaceDetailRequest;
import com.ralmenix.smartcommunity.network.request.FaceEditRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.presenter.BasePresenter;

import okhttp3.MultipartBody;

public class FaceDetailPresenter extends BasePresenter implements FaceDetailContract.FaceDetailModel {
    private FaceApiService faceService ;

    public FaceDetailPresenter(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        faceService = RetrofitManager.getInstance().getmFaceApiService();
    }

    @Override
    public void loadFaceDetail(FaceDetailRequest request, HttpResultSubscriber<FaceDetailBean> subscriber) {
        faceService.getFaceDetail(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void deleteFace(FaceDetailRequest request, HttpResultSubscriber<String> subscriber) {
        // Deletion takes the same FaceDetailRequest type as loadFaceDetail, and its result arrives
        // as a plain String.
        faceService.getFaceDelete(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void editFace(FaceEditRequest request, HttpResultSubscriber<String> subscriber) {
        // Edit results also arrive as a String rather than a model object.
        faceService.getFaceEdit(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void uploadDetailImage(MultipartBody.Part image, HttpResultSubscriber<FaceValidateBean> subscriber) {
     // The image part goes to faceValidate unwrapped, the same endpoint
     // FacePresenter.uploadFaceImage uses.
     faceService.faceValidate(image)
             .compose(this.applySchedulers())
             .subscribe(subscriber);
    }
}
