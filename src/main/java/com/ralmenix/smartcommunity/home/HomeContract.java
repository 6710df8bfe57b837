/*
 * Declares the home screen's Model, View2 and Presenter. The Model fetches regions, promotions,
 * life navigation, columns, cart data and an ad play list, handing each response to an
 * HttpResultSubscriber typed to it. It also offers a cache load and a RecommendDataManager getter
 * that work without a subscriber. View2 has a display method for each kind of content, paired show
 * and hide calls for the banner and the loading view, and empty, error and tip states. Presenter
 * only receives events: region selection, refresh state, paging, failure, completion and retry.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.cache.RecommendDataManager;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.network.request.GetAppPalyListRequest;
import com.ralmenix.smartcommunity.network.request.LifeNavigationListRequest;
import com.ralmenix.smartcommunity.network.request.RecommendColumnServletRequest;
import com.ralmenix.smartcommunity.network.request.ShoppingcartAndBasketCountRequest;
import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;

import java.util.List;

public interface HomeContract {

    /**
     * showAppList and showRecommendColumns take List<Object>, so their implementations must check
     * element types themselves, whereas showSources takes typed SourceBean items.
     */
    interface View2 extends BaseContract.View2 {
        /**
         * 显示首页轮播图和广告图
         */
        void showBanner();

        /**
         * 显示首页Column
         */
        void showColumns();

        /**
         * 显示首页Loading图
         */
        void showLoadingView();

        /**
         * 隐藏首页Loading图
         */
        void hideLoadingView();

        /**
         * 显示区域列表
         */
        void showRegionList();

        /**
         * 显示网络异常
         */
        void showNetworkError();

        /**
         * 显示推荐列表
         */
        void showRecommendList();

        /**
         * 暂无轮播图时隐藏轮播区
         */
        void hideBanner();

        /**
         * 显示空页面
         */
        void showEmptyPage();

        /**
         * 第一个推荐区暂无内容
         */
        void showFirstRegionEmpty();

        void refreshRegions();

        /**
         * 显示生活导航
         */
        void showLifeNavigation(EnjoyLifeNavigationModel model);

        /**
         * showRegion, showRegionDetail, showRegionBanner and showRegionItem each take one
         * RecommendRegionListBean, the same bean type passed to Presenter.onRegionSelected, so a
         * selected region can be forwarded unchanged.
         */
        void showRegion(RecommendRegionRsp.RecommendRegionListBean bean);

        void showPromotion();

        void showRegionDetail(RecommendRegionRsp.RecommendRegionListBean bean);

        /**
         * The cart is shown as a text plus a url.
         */
        void showCartInfo(String text, String url);

        void showRegionBanner(RecommendRegionRsp.RecommendRegionListBean coupon);

        void showRegionItem(RecommendRegionRsp.RecommendRegionListBean item);

        /**
         * 显示应用列表
         *
         * @param appList 应用列表
         */
        void showAppList(List<Object> appList);


        void showAppInfo(String key, String message);

        /**
         * 显示版块信息
         *
         * @param columns 版块列表
         */
        void showRecommendColumns(List<Object> columns);

        /**
         * 显示广告轮播
         *
         * @param list 轮播List
         */
        void showSources(List<SourceList.SourceBean> list);

        /**
         * 显示Toast提示
         *
         * @param message 提示信息
         */
        void showTip(String message);

        /**
         * 显示错误信息
         *
         * @param jsonParseError 错误信息
         */
        void showError(String jsonParseError);
    }

    /**
     * Declares no fetch or display call of its own; each method reacts to a user or load event,
     * and setRefreshing carries the only state flag.
     */
    interface Presenter extends BaseContract.Presenter {
        /**
         * 区域选中回调
         *
         * @param bean 选中的区域
         */
        void onRegionSelected(RecommendRegionRsp.RecommendRegionListBean bean);

        /**
         * 设置是否刷新
         *
         * @param isRefreshing 是否刷新
         */
        void setRefreshing(boolean isRefreshing);

        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 加载失败回调
         */
        void onLoadFailed();

        /**
         * 加载完成回调
         */
        void onLoadComplete();

        /**
         * 重试
         */
        void onRetry();
    }

    /**
     * Six calls report through the subscriber they are given; four of these also take a request
     * object, and two, getRecommendRegions and getPromotionInfo, take none. loadCache returns
     * nothing, and getLocationInfo returns its RecommendDataManager directly, the class whose
     * nested RecommendCache type getPromotionInfo delivers.
     */
    interface Model extends BaseContract.Callback {
        /**
         * 加载缓存
         */
        void loadCache();

        /**
         * @return 推荐数据管理
         */
        RecommendDataManager getLocationInfo();

        /**
         * 获取推荐区域
         */
        void getRecommendRegions(HttpResultSubscriber<RecommendRegionRsp> subscriber);

        /**
         * 获取促销信息
         */
        void getPromotionInfo(HttpResultSubscriber<RecommendDataManager.RecommendCache> subscriber);

        /**
         * 获取生活导航列表
         */
        void getLifeNavigationList(LifeNavigationListRequest request, HttpResultSubscriber<LifeNavigationListRsp> subscriber);

        /**
         * 推荐版块服务列表
         */
        void getRecommendColumns(RecommendColumnServletRequest request, HttpResultSubscriber<RecommendColumnServletRsp> subscriber);

        /**
         * 获取购物车数量
         */
        void getCartCount(ShoppingcartAndBasketCountRequest request, HttpResultSubscriber<CartBasketResponse> subscriber);

        /**
         * 获取广告播放列表
         */
        void getAppPlayList(GetAppPalyListRequest request, HttpResultSubscriber<SourceList> subscriber);

    }
}
