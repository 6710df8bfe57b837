/*
 * Receives the login response from the model call that MallPresenter.onLogin starts, and passes
 * the user data to the presenter's view.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLoginRsp;

/**
 * Login result. A response with null data is ignored, and errors get only the base handling.
 */
class YouZanLoginSubscriber extends HttpResultSubscriber<YouZanLoginRsp> {

    final MallPresenter presenter;

    YouZanLoginSubscriber(MallPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(YouZanLoginRsp youZanLoginRsp) {
        // The data is read once, and the view gets it only when it is non-null.
        YouZanLoginRsp.DataBean dataBean = youZanLoginRsp.getData();
        if(dataBean != null){
            presenter.view.showUserData(dataBean);
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
    }

    /**
     * Adds nothing beyond the base class, the same as onError.
     */
    @Override
    public void onFinal() {
        super.onFinal();
    }
}
