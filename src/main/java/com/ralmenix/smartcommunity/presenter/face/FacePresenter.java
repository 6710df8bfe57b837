/*
 * Offers the two face registration calls: uploadFaceImage sends an image part to the faceValidate
 * endpoint, and addFace posts a FaceAddRequest to faceAdd. Nothing in this class links the two
 * calls. Any value from the validation result has to be carried into the add request by the
 * caller.
 */
package com.ralmenix.smartcommunity.presenter.face;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.face.FaceContract;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.FaceApiService;
import com.ralmenix.smartcommunity.network.request.FaceAddRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.CommonModel;
import com.ralmenix.smartcommunity.presenter.BasePresenter;

import okhttp3.MultipartBody;

public class FacePresenter extends BasePresenter implements FaceContract.FaceModel {

    private FaceApiService faceService ;

    public FacePresenter(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        faceService = RetrofitManager.getInstance().getmFaceApiService();
    }

    @Override
    public void uploadFaceImage(MultipartBody.Part image, HttpResultSubscriber<FaceValidateBean> subscriber) {
        // The image is sent as a multipart part without a RequestModel wrapper.
        faceService.faceValidate(image)
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void addFace(FaceAddRequest request, HttpResultSubscriber<CommonModel> subscriber) {
        // The add request is wrapped with RequestModel.create, and the result is delivered as a
        // CommonModel.
        faceService.faceAdd(RequestModel.create(request))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }
}
