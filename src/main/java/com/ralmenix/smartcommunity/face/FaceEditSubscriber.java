/*
 * Handles the result of saving an edited alias and phone. Success reports it, resets
 * PhotoHelper.counter and sets the editable flags to (false, true). Failure sets (false, false),
 * and onFinal ends the loading state.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.util.PhotoHelper;

/**
 * 修改人脸
 */
class FaceEditSubscriber extends HttpResultSubscriber<String> {
    final FaceEditPresenter presenter;

    FaceEditSubscriber(FaceEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        presenter.view.showMessage("保存成功");
        PhotoHelper.counter = 1;
        // The delete subscriber, by contrast, passes (true, false) on success.
        presenter.view.setEditable(false, true);
    }

    @Override
    protected void onError(RetrofitException e1) {
        super.onError(e1);
        presenter.view.showMessage("数据保存异常，请稍候再试");
        presenter.view.setEditable(false, false);
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
