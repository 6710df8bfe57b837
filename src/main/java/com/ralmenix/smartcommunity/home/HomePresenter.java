/*
 * Drives the home screen by issuing the model's requests for banner sources, life navigation,
 * recommend regions, paged recommend columns and the cart count. Each result goes to its own
 * subscriber, which calls back into this presenter's package-visible view, model, pageNo and
 * helper methods. setRefreshing fires the requests together and resets paging to the first page,
 * and start uses it. Column paging lives in pageNo: RecommendColumnSubscriber advances it on
 * success and restores it on failure, and onRetry reloads whatever page it holds.
 */
package com.ralmenix.smartcommunity.home;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn1;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn2;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn3;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.network.request.GetAppPalyListRequest;
import com.ralmenix.smartcommunity.network.request.LifeNavigationListRequest;
import com.ralmenix.smartcommunity.network.request.RecommendColumnServletRequest;
import com.ralmenix.smartcommunity.network.request.ShoppingcartAndBasketCountRequest;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    private static final int FIRST_PAGE = 1;
    /**
     * Package-visible so the subscribers in this package can call the view directly.
     */
    HomeContract.View2 view;
    HomeContract.Model model;
    /**
     * Next column page to request. RecommendColumnSubscriber increments it after each non-empty
     * page and sets it back to the requested page on error.
     */
    int pageNo = FIRST_PAGE;

    public HomePresenter(HomeContract.View2 view, HomeContract.Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * A non-empty list shows the banner sources; a null or empty list hides the banner. sourceList
     * itself is dereferenced, so it must be non-null.
     */
    void showSourceList(SourceList sourceList) {
        if (!InputValidator.isEmpty(sourceList.getSourceList())) {
            view.showSources(sourceList.getSourceList());
        } else {
            view.hideBanner();
        }
    }

    @Override
    public void onLoadFailed() {
        model.getPromotionInfo(new HomeDataSubscriber(this));
    }

    @Override
    public void onLoadComplete() {
        // The cart count needs a set location with an organisation serial. Without one, the view
        // gets a network error and no request is made.
        if (model.getLocationInfo().isUnset() || TextUtils.isEmpty(model.getLocationInfo().getOrgSerial())) {
            view.showNetworkError();
            return;
        }
        ShoppingcartAndBasketCountRequest shoppingCartNumberRequest = new ShoppingcartAndBasketCountRequest(model.getLocationInfo().getOrgSerial());
        model.getCartCount(shoppingCartNumberRequest, new CartCountSubscriber(this));
    }

    @Override
    public void onRetry() {
        // After a failed column load, pageNo equals the page that failed, so this requests that
        // page again.
        loadColumns(pageNo);
    }

    @Override
    public void start() {

        // Starting is a full refresh that also shows the loading view.
        setRefreshing(true);
    }

    private void loadPlayList(boolean showProgress) {
        // Without an organisation serial the play list request is skipped entirely, including the
        // loading view.
        if (TextUtils.isEmpty(model.getLocationInfo().getOrgSerial())) {
            return;
        }
        if (showProgress) {
            view.showLoadingView();
        }
        GetAppPalyListRequest appPalyListRequest = new GetAppPalyListRequest(
                "006", model.getLocationInfo().getOrgSerial(), "3.0");
        model.getAppPlayList(appPalyListRequest, new SourceListSubscriber(this));
    }

    private void loadRegions() {
        model.getRecommendRegions(new RecommendRegionSubscriber(this));
    }

    /**
     * Each region bean is routed by its regionSort, "1" to "4", to one view slot. Within a slot,
     * an empty jump URL selects the slot's bean-less call and a non-empty one passes the bean.
     * Beans with any other sort are ignored, and a null or empty list shows nothing.
     */
    void showRegions(RecommendRegionRsp regionRsp) {
        List<RecommendRegionRsp.RecommendRegionListBean> list = regionRsp.getRecommendRegionList();
        if (!InputValidator.isEmpty(list)) {
            for (RecommendRegionRsp.RecommendRegionListBean bean : list) {
                if ("1".equals(bean.getRegionSort())) {
                    if (TextUtils.isEmpty(bean.getJumpUrl())) {
                        view.showFirstRegionEmpty();
                    } else {
                        view.showRegionItem(bean);
                    }
                } else if ("2".equals(bean.getRegionSort())) {
                    if (TextUtils.isEmpty(bean.getJumpUrl())) {
                        view.showPromotion();
                    } else {
                        view.showRegionDetail(bean);
                    }
                } else if ("3".equals(bean.getRegionSort())) {
                    if (TextUtils.isEmpty(bean.getJumpUrl())) {
                        view.showRegionList();
                    } else {
                        view.showRegion(bean);
                    }
                }else if ("4".equals(bean.getRegionSort())) {
                    if (TextUtils.isEmpty(bean.getJumpUrl())) {
                       view.showEmptyPage();
                    } else {
                        view.showRegionBanner(bean);
                    }
                }
            }
        }
    }

    @Override
    public void onRegionSelected(RecommendRegionRsp.RecommendRegionListBean bean) {
        String jumpUrl = bean.getJumpUrl();
        // For linkType "0", a URL containing findico=1 selects showCartInfo and any other URL
        // selects showAppInfo. For "1", the URL goes to showTip. Any other type does nothing.
        switch (bean.getLinkType()) {
            case "0":
                if (jumpUrl.contains("findico=1")) {
                    view.showCartInfo(bean.getRecommendName(), jumpUrl);
                } else {
                    view.showAppInfo(bean.getRecommendName(), jumpUrl);
                }
                break;
            case "1":
                view.showTip(jumpUrl);
                break;
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // Only a visible refresh also reloads the cached bundle through onLoadFailed and shows the
        // loading view for the play list.
        if (isRefresh) {
            onLoadFailed();
        }
        loadPlayList(isRefresh);
        loadNavigation();
        loadRegions();
        // Paging restarts at the first page before columns are requested, so a cursor advanced by
        // an earlier refresh does not carry over.
        pageNo = FIRST_PAGE;
        loadColumns(pageNo);
    }

    @Override
    public void onLoadMore() {
        model.loadCache();
    }

    private void loadColumns(int pageIndex) {
        // Columns load only after VdoorManager reports startup done. Otherwise the method returns
        // and pageNo is left as it is.
        if (!VdoorManager.isStartUpDone()) {
            return;
        }
        RecommendColumnServletRequest request = new RecommendColumnServletRequest(3, pageIndex, model.getLocationInfo().getOrgSerial());
        // The subscriber keeps pageIndex so that it can rewind pageNo if this page fails.
        model.getRecommendColumns(request, new RecommendColumnSubscriber(this, pageIndex));
    }

    @Override
    public void detach() {

    }

    /**
     * Wraps each column in a row model chosen by showType: "3" gives MIndexRecommendColumn1, "2"
     * gives MIndexRecommendColumn2 and "1" gives MIndexRecommendColumn3. Columns with an empty
     * commodity list or any other show type are dropped. The result keeps input order and may be
     * shorter than the input, or empty.
     */
    List<Object> buildColumnItems(RecommendColumnServletRsp data) {
        List<Object> mRegionItemList = new ArrayList<>(20);
        for (RecommendColumnServletRsp.RecommendItemListBean column : data.getRecommendItemList()) {
            if(InputValidator.isEmpty(column.getCommodityList())){
                continue;
            }
            if ("3".equals(column.getShowType())) {
                MIndexRecommendColumn1 mIndexRecommendColumn1 = new MIndexRecommendColumn1();
                mIndexRecommendColumn1.data = column;
                mRegionItemList.add(mIndexRecommendColumn1);
            } else if ("2".equals(column.getShowType())) {
                MIndexRecommendColumn2 mIndexRecommendColumn2 = new MIndexRecommendColumn2();
                mIndexRecommendColumn2.data = column;
                mRegionItemList.add(mIndexRecommendColumn2);
            } else if ("1".equals(column.getShowType())) {
                MIndexRecommendColumn3 mIndexRecommendColumn3 = new MIndexRecommendColumn3();
                mIndexRecommendColumn3.data = column;
                mRegionItemList.add(mIndexRecommendColumn3);
            }
        }
        return mRegionItemList;
    }

    private void loadNavigation() {
        if (TextUtils.isEmpty(model.getLocationInfo().getOrgSerial())) {
            return;
        }
        String orgSerial = model.getLocationInfo().getOrgSerial();
        LifeNavigationListRequest request = new LifeNavigationListRequest(orgSerial, "1", "8", "5");
        model.getLifeNavigationList(request, new LifeNavigationSubscriber(this));
    }
}
