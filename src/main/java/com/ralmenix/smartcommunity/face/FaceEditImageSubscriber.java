/*
 * Handles a replacement image upload on the edit screen. On success it shows the new thumbnail and
 * overwrites part of the presenter's stored state, and onFinal deletes the compressed file that
 * was uploaded.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.util.FileCache;

import java.io.File;

/**
 * 图片上传
 */
class FaceEditImageSubscriber extends HttpResultSubscriber<FaceValidateBean> {
    final File imageFile;
    final FaceEditPresenter presenter;

    FaceEditImageSubscriber(FaceEditPresenter presenter, File imageFile) {
        this.presenter = presenter;
        this.imageFile = imageFile;
    }

    @Override
    public void onSuccess(FaceValidateBean bean) {
        presenter.view.showMessage("上传成功");
        presenter.view.onFinish();
        if (bean != null) {
            // A null thumbnail becomes an empty string before it reaches the view and storeDetail.
            String thumbUrl = bean.getThumUrl() != null ? bean.getThumUrl() : "";
            presenter.view.showDetailError(thumbUrl);
            // Keeps the faceId and householdSerial from the earlier detail load and replaces only
            // the thumbnail, origin URL and MD5 code.
            presenter.storeDetail(presenter.faceId, thumbUrl, bean.getOriginUrl(), presenter.householdSerial, bean.getMd5Code());
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.onFinish();
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onFinal() {
        super.onFinal();
        if (imageFile != null && imageFile.exists()) {
            try {
                FileCache.getInstance().deleteRecursive(imageFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
