/*
 * Endpoints for a life and mall screen: recommend region and columns, life navigation list,
 * carousel sources, cart and favorites counts, and login and logout for an external store. Every
 * method posts a RequestModel and returns a typed Observable; the paths span the mms, adms and
 * uums services.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLoginRsp;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLogoutRsp;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * getRecommendRegion's path has no leading slash, so Retrofit resolves it against the base URL's
 * path, while the paths that start with a slash resolve from the host root; the two agree only
 * when the base URL has no path.
 */
public interface ShoppingMallApiService {

    /**
     * 请求推荐区
     */
    @POST("mms/servlet/getRecommendRegion")
    Observable<RecommendRegionRsp> getRecommendRegion(@Body RequestModel mRequestModel);

    /**
     * 生活栏目列表
     */
    @POST("/mms/servlet/lifeNavigationList")
    Observable<LifeNavigationListRsp> getLifeNavigationList(@Body RequestModel mRequestModel);

    /**
     * 生活中的轮播图
     */
    @POST("/adms/servlet/getAppPalyList")
    Observable<SourceList> getAppPalyList(@Body RequestModel mRequestModel);

    /**
     * 获取购物车商品数量和收藏夹数量
     */
    @POST("/mms/servlet/getShoppingcartAndBasketCount")
    Observable<CartBasketResponse> getShoppingcartAndBasketCount(@Body RequestModel mRequestModel);

    /**
     * 推荐栏目
     */
    @POST("/mms/servlet/getRecommendColumnServlet")
    Observable<RecommendColumnServletRsp> getRecommendColumnServlet(@Body RequestModel mRequestModel);

    /**
     * 有赞登陆
     */
    @POST("/uums/servlet/yzLogin")
    Observable<YouZanLoginRsp> doYouZanLogin(@Body RequestModel mRequestModel);

    /**
     * 有赞退出
     */
    @POST("/uums/servlet/yzLogout")
    Observable<YouZanLogoutRsp> doYouZanLogout(@Body RequestModel mRequestModel);


}
