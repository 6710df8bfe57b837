/*
 * Stores a freshly fetched region response in the location cache, then renders it through
 * HomePresenter.showRegions. On error it only hides the loading view.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;

class RecommendRegionSubscriber extends HttpResultSubscriber<RecommendRegionRsp>{

    final HomePresenter presenter;

    RecommendRegionSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RecommendRegionRsp recommendRegionRsp) {
        // The cache is written before rendering, so it holds this response even when the view
        // shows nothing for it.
        presenter.model.getLocationInfo().getCache().setRegionRsp(recommendRegionRsp);
        presenter.showRegions(recommendRegionRsp);
    }


    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.hideLoadingView();
    }
}
