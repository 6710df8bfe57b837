/*
 * Handles the add-face response for FaceAddPresenter. It ends the view's loading state on both
 * success and error and reports the result as a message.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.CommonModel;
import com.ralmenix.smartcommunity.util.PhotoHelper;

/**
 * 添加人脸
 */
class FaceAddSubscriber extends HttpResultSubscriber<CommonModel> {
    final FaceAddPresenter presenter;

    FaceAddSubscriber(FaceAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommonModel commonModel) {
        presenter.view.onFinish();
        presenter.view.showMessage("添加成功！");
        // Success resets the shared static PhotoHelper.counter to 1, as the edit and delete
        // subscribers also do.
        PhotoHelper.counter = 1;
        presenter.view.hideLoading();
    }

    @Override
    protected void onError(RetrofitException e) {
        presenter.view.onFinish();
        super.onError(e);
        presenter.view.showMessage(e.getMessage());
    }
}
