/*
 * Reports a successful logout response to the mall presenter's view. Errors get only the base
 * subscriber's handling, so the view receives no call on failure.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLogoutRsp;

class YouZanLogoutSubscriber extends HttpResultSubscriber<YouZanLogoutRsp> {

    final MallPresenter presenter;

    YouZanLogoutSubscriber(MallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(YouZanLogoutRsp youZanLogoutRsp) {
        presenter.view.showLogoutSuccess();
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
    }

}
