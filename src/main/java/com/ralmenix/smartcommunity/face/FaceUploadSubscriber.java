/*
 * Handles the face image upload for FaceAddPresenter. Success stores the returned FaceValidateBean
 * in the presenter's faceInfo, which submitFaceInfo later requires, and shows the validation
 * result. Failure shows the add-failure state, and onFinal deletes the compressed image file.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.util.FileCache;

import java.io.File;

/**
 * 人脸上传
 */
class FaceUploadSubscriber extends HttpResultSubscriber<FaceValidateBean> {
    final File imageFile;
    final FaceAddPresenter presenter;

    FaceUploadSubscriber(FaceAddPresenter presenter, File imageFile) {
        this.presenter = presenter;
        this.imageFile = imageFile;
    }

    @Override
    public void onSuccess(FaceValidateBean bean) {
        presenter.view.showMessage("上传成功");
        // A null bean is stored as is, which keeps submitFaceInfo blocked until another upload
        // succeeds.
        presenter.faceInfo = bean;
        presenter.view.onFinish();
        presenter.view.showValidateResult(bean);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        // faceInfo is not cleared on error, so a bean from an earlier successful upload can still
        // be submitted.
        presenter.view.onFinish();
        presenter.view.showAddFailure();
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onFinal() {
        super.onFinal();
        if (imageFile != null && imageFile.exists()) {
            try {
                // Deletion errors are caught and printed, so they cannot escape onFinal.
                FileCache.getInstance().deleteRecursive(imageFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
