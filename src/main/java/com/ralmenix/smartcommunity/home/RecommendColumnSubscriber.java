/*
 * Receives one page of recommend columns and updates both the view and the presenter's pageNo
 * paging cursor. pageIndex records which page was requested, so a failed load can rewind pageNo to
 * it.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.util.InputValidator;

class RecommendColumnSubscriber extends HttpResultSubscriber<RecommendColumnServletRsp> {

    final int pageIndex;
    final HomePresenter presenter;

    RecommendColumnSubscriber(HomePresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(RecommendColumnServletRsp data) {
        presenter.view.hideLoadingView();
        // An empty page refreshes the regions and shows the banner, and leaves pageNo unchanged.
        if (InputValidator.isEmpty(data.getRecommendItemList())) {
            presenter.view.refreshRegions();
            presenter.view.showBanner();
        } else {
            // Page 1 replaces the list through showAppList; later pages go to
            // showRecommendColumns.
            if (data.getPageNum() == 1) {
                presenter.view.showAppList(presenter.buildColumnItems(data));
            } else {
                presenter.view.showRecommendColumns(presenter.buildColumnItems(data));
            }
            // The comparison runs before the increment. With pageNo 2 and pageCount 2, showBanner
            // is called and pageNo becomes 3. With pageCount 5, showColumns is called instead.
            if (presenter.pageNo >= data.getPageCount()) {
                presenter.view.showBanner();
            } else {
                presenter.view.showColumns();
            }
            presenter.pageNo++;
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.hideLoadingView();
        presenter.view.showMessage("数据加载失败，请稍后再试");
        // Rewinds to the failed page so that onRetry requests it again.
        presenter.pageNo = pageIndex;
    }
}
