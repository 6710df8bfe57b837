/*
 * Handles the life navigation list for the home screen and hides the loading view on both success
 * and error. Only the first navigation group is used: if it has items it is shown, and if its item
 * list is empty the view falls back to the recommend list.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;

import java.util.List;

class LifeNavigationSubscriber extends HttpResultSubscriber<LifeNavigationListRsp> {

    final HomePresenter presenter;

    LifeNavigationSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LifeNavigationListRsp lifeNavigationListRsp) {
        presenter.view.hideLoadingView();
        List<EnjoyLifeNavigationModel> list = lifeNavigationListRsp.getNavigationList();
        // A null or empty response list leaves the navigation section untouched.
        if (!InputValidator.isEmpty(list)) {
            EnjoyLifeNavigationModel model = list.get(0);
            if (InputValidator.isEmpty(model.getList())) {
                presenter.view.showRecommendList();
            } else {
                presenter.view.showLifeNavigation(model);
            }
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        // A failed request shows nothing beyond hiding the loading view.
        super.onError(e);
        presenter.view.hideLoadingView();
        presenter.view.hideLoadingView();
    }
}
