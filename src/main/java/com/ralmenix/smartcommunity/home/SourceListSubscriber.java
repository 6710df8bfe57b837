/*
 * Passes a fetched banner source list to HomePresenter.showSourceList, which shows or hides the
 * banner. A failed request only hides the loading view that loadPlayList may have shown.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.model.bean.SourceList;

class SourceListSubscriber extends HttpResultSubscriber<SourceList> {

    final HomePresenter presenter;

    SourceListSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SourceList sourceList) {
        presenter.showSourceList(sourceList);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.hideLoadingView();
    }
}
