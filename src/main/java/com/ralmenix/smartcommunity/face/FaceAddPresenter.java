/*
 * Drives the add-face screen in two steps. setFaceType compresses the chosen picture and uploads
 * it, and FaceUploadSubscriber stores the server's FaceValidateBean in faceInfo. submitFaceInfo
 * then checks the typed fields and requires faceInfo to hold both image URLs before sending a
 * FaceAddRequest, whose result FaceAddSubscriber handles. view and faceInfo are package-visible so
 * those subscribers can reach them.
 */
package com.ralmenix.smartcommunity.face;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.contract.face.FaceContract;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.request.FaceAddRequest;
import com.ralmenix.smartcommunity.util.PhotoHelper;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * 人脸录入Presenter
 */
public class FaceAddPresenter implements FaceContract.FaceAddPresenter {
    private FaceContract.FaceModel model;
    FaceContract.FaceAddView view;
    /**
     * Written only by FaceUploadSubscriber on success. It stays null until then, and each later
     * successful upload replaces it.
     */
    FaceValidateBean faceInfo;

    /**
     * @param view Contract.View
     * @param model Contract.Model
     */
    public FaceAddPresenter(FaceContract.FaceAddView view, FaceContract.FaceModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
    }

    @Override
    public void setFaceType(String imagePath, int faceType) {
        view.showLoading();
        view.showAddFailure();
        File imageFile = PhotoHelper.compressImage(imagePath, faceType);
        // A null or missing compressed file stops the flow here, and onFinish ends the loading
        // state that was opened above.
        if (imageFile == null || !imageFile.exists()) {
            view.showMessage("未获取到图片，请重新选择");
            view.onFinish();
            return;
        }
        MultipartBody.Part part = PhotoHelper.createImagePart(imageFile);
        model.uploadFaceImage(part, new FaceUploadSubscriber(this, imageFile));
    }

    @Override
    public void submitFaceInfo(String faceRemake, int faceType, String serial, String phoneRemark, String phone) {
        if (TextUtils.isEmpty(faceRemake)) {
            view.showMessage("备注名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showMessage("手机号码不能为空");
            return;
        }
        // Blocks submission until an upload has returned a bean with both a thumbnail URL and an
        // origin URL.
        if (faceInfo == null || TextUtils.isEmpty(faceInfo.getThumUrl()) || TextUtils.isEmpty(faceInfo.getOriginUrl())) {
            view.showMessage("请先上传人脸图片");
            return;
        }
        // Only faceType 3 maps to userType 1, so faceType 1 or 2 sends 0.
        int userType = 0;
        if (faceType == 3) {
            userType = 1;
        }
        view.showLoading();
        FaceAddRequest request = new FaceAddRequest(serial, faceInfo.getThumUrl(), faceRemake, userType, faceInfo.getOriginUrl(), phoneRemark, faceInfo.getMd5Code(), phone);
        model.addFace(request, new FaceAddSubscriber(this));
    }

    @Override
    public void detach() {
    }
}
