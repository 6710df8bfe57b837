/*
 * Handles the delete response for FaceEditPresenter. Success and failure set the view's editable
 * flags differently, and onFinal ends the loading state opened by requestFaceDelete.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.util.PhotoHelper;

/**
 * 删除人脸
 */
class FaceDeleteSubscriber extends HttpResultSubscriber<String> {
    final FaceEditPresenter presenter;

    FaceDeleteSubscriber(FaceEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        // Success passes (true, false), while failure below passes (false, false).
        presenter.view.setEditable(true, false);
        PhotoHelper.counter = 1;
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage("数据删除异常，请稍候再试");
        presenter.view.setEditable(false, false);
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
