/*
 * Applies a cached recommend bundle to the home screen. Each of its four parts (banner sources,
 * life navigation, regions and columns) is shown only when present, so a partial bundle updates
 * only the matching sections. HomePresenter.onLoadFailed creates one for each cache request.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.cache.RecommendDataManager.RecommendCache;
import com.ralmenix.smartcommunity.util.InputValidator;

class HomeDataSubscriber extends HttpResultSubscriber<RecommendCache> {
    final HomePresenter presenter;

    HomeDataSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RecommendCache recommendCache) {
        if (recommendCache.getSourceList() != null) {
            presenter.showSourceList(recommendCache.getSourceList());
        }
        // Only the first navigation group is shown. A null or empty navigation list skips this
        // section.
        if (recommendCache.getLifeNavigation() != null && !InputValidator.isEmpty(recommendCache.getLifeNavigation().getNavigationList())) {
            presenter.view.showLifeNavigation(recommendCache.getLifeNavigation().getNavigationList().get(0));
        }
        if (recommendCache.getRegionRsp() != null) {
            presenter.showRegions(recommendCache.getRegionRsp());
        }
        if (recommendCache.getColumnRsp() != null) {
            // Columns go through buildColumnItems, which drops any column with no commodities or
            // with an unmatched show type.
            presenter.view.showAppList(presenter.buildColumnItems(recommendCache.getColumnRsp()));
        }
    }
}
