/*
 * Data source for the mall home screen. Network methods wrap their request in a RequestModel, call
 * ShoppingMallApiService and deliver results through the caller's subscriber on lifecycle-bound
 * schedulers. Several also store the response in the RecommendDataManager cache through
 * getLocationInfo. loadCache writes that cache to CacheStoreManager under SHOP_MALL_CACHE_KEY, and
 * getPromotionInfo reads it back. The region call also rewrites jump URLs before callers see them.
 */
package com.ralmenix.smartcommunity.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.home.HomeContract;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.ShoppingMallApiService;
import com.ralmenix.smartcommunity.network.request.GetAppPalyListRequest;
import com.ralmenix.smartcommunity.network.request.LifeNavigationListRequest;
import com.ralmenix.smartcommunity.network.request.RecommendColumnServletRequest;
import com.ralmenix.smartcommunity.network.request.ShoppingcartAndBasketCountRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.cache.RecommendDataManager;
import com.ralmenix.smartcommunity.cache.CacheStoreManager;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.Md5Util;
import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MallModel extends BasePresenter implements HomeContract.Model {
    /**
     * The same key is used for saving in loadCache and for loading in getPromotionInfo. Changing
     * it in only one place would break reads.
     */
    private static final String SHOP_MALL_CACHE_KEY = "key_shop_mall";
    private ShoppingMallApiService shoppingMallApi = RetrofitManager.getInstance().getmShoppingMallService();

    public MallModel(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void getAppPlayList(GetAppPalyListRequest getAppPalyRequest, HttpResultSubscriber<SourceList> subscriber) {
        final String PASSWD = "YOUR_PLAY_LIST_PASSWD";
        RequestModel requestModel = RequestModel.create(getAppPalyRequest);
        // This request carries the fixed passwd in its header, plus a locally computed token
        // instead of the session token.
        requestModel.getHeader().setPasswd(PASSWD);
        // Automatic token refresh is turned off for this request, whose token is derived from the
        // passwd rather than from the login.
        requestModel.setNeedAutoRefreshToken(false);
        //时间戳拼接口令做md5
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The token is the MD5 of passwd followed by the time stamp. Both values go in the header,
        // so they match.
        String token = Md5Util.md5(PASSWD + timeStamp);
        requestModel.getHeader().setTimeStamp(timeStamp);
        requestModel.getHeader().setToken(token);

        // The caching map sits before applySchedulers, so the cache is updated before the
        // subscriber receives the response.
        shoppingMallApi.getAppPalyList(requestModel)
                .map(
                        sourceListBoolResponse -> {
                            getLocationInfo().getCache().setSourceList(sourceListBoolResponse);
                            return sourceListBoolResponse;
                        }
                )
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void loadCache() {
        // Despite its name, this method saves: the current RecommendDataManager cache is written
        // asynchronously under SHOP_MALL_CACHE_KEY. RecommendColumnMapper calls it after every
        // column response.
        CacheStoreManager.getInstance().saveAsync(SHOP_MALL_CACHE_KEY, RecommendDataManager.getInstance().getCache());
    }

    @Override
    public void getRecommendRegions(HttpResultSubscriber<RecommendRegionRsp> subscriber) {
        // The region request has no body, so null is wrapped.
        shoppingMallApi.getRecommendRegion(RequestModel.create(null))
                .map(
                        rsp -> {
                            // The response is cached before its jump URLs are rewritten below.
                            getLocationInfo().getCache().setRegionRsp(rsp);
                            List<RecommendRegionRsp.RecommendRegionListBean> recommendRegionListBeans = rsp.getRecommendRegionList();
                            if (!InputValidator.isEmpty(recommendRegionListBeans)) {
                                for (RecommendRegionRsp.RecommendRegionListBean recommendRegionListBean : recommendRegionListBeans) {
                                    // Entries with a blank jump URL are left untouched.
                                    if (!TextUtils.isEmpty(recommendRegionListBean.getJumpUrl().trim())) {
                                        String urlHead = recommendRegionListBean.getJumpUrl();
                                        // Link type "0" appends session and location query
                                        // parameters to the URL. Type "1" keeps the URL as it is,
                                        // and any other type also leaves it unchanged.
                                        switch (recommendRegionListBean.getLinkType()) {
                                            case "0":
                                                String areaSerial = "";
                                                String organizationSeq = "";
                                                // With no current address, areaCode and
                                                // organizationSeq are sent empty. householdSerial is
                                                // always sent empty.
                                                if (LoginSession.currentAddress != null) {
                                                    areaSerial = LoginSession.currentAddress.getAreaSerial();
                                                    organizationSeq = LoginSession.currentAddress.getOrganizationSeq();
                                                }
                                                // For example, a URL ending in ?id=5 becomes
                                                // ...?id=5&token=T&householdSerial=&areaCode=A&organizationSeq=O&lxjversionsName=V.
                                                // Here T, A, O and V are the session token, area
                                                // serial, organization sequence and app version
                                                // name.
                                                recommendRegionListBean.setJumpUrl(urlHead + "&token=" + MerchantApp.getInstance().getUums().getToken() + "&householdSerial=&areaCode=" + areaSerial + "&organizationSeq=" + organizationSeq + "&lxjversionsName=" + MerchantApp.getInstance().getVersionName());
                                                break;
                                            case "1":
                                                recommendRegionListBean.setJumpUrl(urlHead);
                                                break;
                                        }
                                    }
                                }
                            }
                            return rsp;
                        }
                )
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getPromotionInfo(HttpResultSubscriber<RecommendDataManager.RecommendCache> subscriber) {
        // Reads back what loadCache last saved, typed as RecommendCache.
        CacheStoreManager.getInstance().loadAsync(SHOP_MALL_CACHE_KEY, RecommendDataManager.RecommendCache.class)
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取用户购物车和收藏的商品信息
     */
    @Override
    public void getCartCount(ShoppingcartAndBasketCountRequest shoppingcartAndBasketCountRequest, HttpResultSubscriber<CartBasketResponse> cartBasketResponseHttpResultSubscriber) {
        shoppingMallApi.getShoppingcartAndBasketCount(RequestModel.create(shoppingcartAndBasketCountRequest))
                .compose(applySchedulers())
                .subscribe(cartBasketResponseHttpResultSubscriber);
    }

    //get recommended column info
    @Override
    public void getRecommendColumns(RecommendColumnServletRequest recommendColumnServletRequest, HttpResultSubscriber<RecommendColumnServletRsp> subscriber) {
        // RecommendColumnMapper caches the first page, fills in commodity URLs and then saves the
        // whole cache.
        shoppingMallApi.getRecommendColumnServlet(RequestModel.create(recommendColumnServletRequest))
                .map(new RecommendColumnMapper(this))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getLifeNavigationList(LifeNavigationListRequest lifeNavigationListRequest, HttpResultSubscriber<LifeNavigationListRsp> lifeNavigationListRspHttpResultSubscriber) {
        // Here the caching map comes after applySchedulers. Unlike in getAppPlayList, it runs
        // downstream of the thread switch and lifecycle binding.
        shoppingMallApi.getLifeNavigationList(RequestModel.create(lifeNavigationListRequest))
                .compose(applySchedulers())
                .map(lifeNavigationListRsp -> {
                    getLocationInfo().getCache().setLifeNavigation(lifeNavigationListRsp);
                    return lifeNavigationListRsp;
                })
                .subscribe(lifeNavigationListRspHttpResultSubscriber);
    }

    @Override
    public RecommendDataManager getLocationInfo() {
        // Every cache access in this class and in RecommendColumnMapper goes through this
        // singleton.
        return RecommendDataManager.getInstance();
    }
}
