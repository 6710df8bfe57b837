/*
 * Drives the face edit screen. requestFaceInfo loads details, and FaceDetailSubscriber passes them
 * to storeDetail. setDetailStatus uploads a new picture, after which FaceEditImageSubscriber
 * overwrites the image part of that stored state. saveFaceRemark sends the stored values together
 * with the new alias and phone, and requestFaceDelete runs on its own through
 * FaceDeleteSubscriber. Each request shows loading first, and its subscriber ends it.
 */
package com.ralmenix.smartcommunity.face;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.contract.face.FaceDetailContract;
import com.ralmenix.smartcommunity.network.request.FaceDetailRequest;
import com.ralmenix.smartcommunity.network.request.FaceEditRequest;
import com.ralmenix.smartcommunity.util.PhotoHelper;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * 人脸编辑 Presenter
 */
public class FaceEditPresenter implements FaceDetailContract.FaceDetailPresenter {
    private FaceDetailContract.FaceDetailModel model;
    FaceDetailContract.FaceDetailView view;
    /**
     * Package-visible because FaceEditImageSubscriber reads faceId and householdSerial so it can
     * keep them when only the image changes.
     */
    String faceId;
    String householdSerial;
    private String thumbUrl;
    private String imageUrl;
    private String md5Code;


    /**
     * @param view Contract.View
     * @param model Contract.Model
     */
    public FaceEditPresenter(FaceDetailContract.FaceDetailView view, FaceDetailContract.FaceDetailModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
    }

    @Override
    public void requestFaceDelete(String faceId) {
        // The faceId argument is not stored here; only a successful detail load sets the faceId
        // field.
        FaceDetailRequest request = new FaceDetailRequest(faceId);
        view.showLoading();
        model.deleteFace(request, new FaceDeleteSubscriber(this));
    }

    @Override
    public void requestFaceInfo(String faceId) {
        FaceDetailRequest request = new FaceDetailRequest(faceId);
        view.showLoading();
        model.loadFaceDetail(request, new FaceDetailSubscriber(this, faceId));
    }

    /**
     * Sole writer of the five stored fields, called by FaceDetailSubscriber and
     * FaceEditImageSubscriber.
     */
    final void storeDetail(String faceId, String thumbUrl, String imgUrl, String householdSerial, String md5Code) {
        this.faceId = faceId;
        this.thumbUrl = thumbUrl;
        this.imageUrl = imgUrl;
        this.householdSerial = householdSerial;
        this.md5Code = md5Code;
    }

    @Override
    public void saveFaceRemark(String alias, String phone) {
        if (TextUtils.isEmpty(alias)) {
            view.showMessage("备注名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showMessage("手机号码不能为空");
            return;
        }
        // Sends whatever storeDetail last wrote, so these values are null if no detail or upload
        // response has arrived yet.
        FaceEditRequest editRequest = new FaceEditRequest(faceId, thumbUrl, alias, imageUrl, householdSerial, md5Code, phone);
        view.showLoading();
        model.editFace(editRequest, new FaceEditSubscriber(this));
    }

    @Override
    public void setDetailStatus(String path, int faceType) {
        view.showLoading();
        // A null or missing compressed file ends the loading state and nothing is uploaded.
        File imageFile = PhotoHelper.compressImage(path, faceType);
        if (imageFile == null || !imageFile.exists()) {
            view.showMessage("未获取到图片，请重新选择");
            view.onFinish();
            return;
        }
        MultipartBody.Part part = PhotoHelper.createImagePart(imageFile);
        model.uploadDetailImage(part, new FaceEditImageSubscriber(this, imageFile));
    }

    @Override
    public void detach() {
    }
}
