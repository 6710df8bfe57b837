/*
 * A single Retrofit endpoint that posts a RequestModel and maps the reply to CouponsResponse
 * through a cold Observable, sending one request per subscription.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.uums.response.CouponsResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface CouponsApiService {

    /**
     * 获取新人专享优惠券列表
     */
    @POST("/mms/servlet/getNewCoupons")
    Observable<CouponsResponse> getNewCoupons(@Body RequestModel mRequestModel);
}
