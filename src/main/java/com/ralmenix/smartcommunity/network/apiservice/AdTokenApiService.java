/*
 * Declares two Retrofit POST endpoints under the same servlet path, each taking a RequestModel
 * body and returning a cold RxJava Observable, so no request is sent until a subscriber attaches
 * and each subscription sends one request.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.AdToken.RewardVideoTokenResponse;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface AdTokenApiService {

    /**
     * 获取激励视频token
     */
    @POST("/jfmsApi/xbVideoCallBackApp/getSafeKey")
    Observable<RewardVideoTokenResponse> getRewardVideoAdToken(@Body RequestModel mRequestModel);

    /**
     * 根据token获得广告奖励
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/xbVideoCallBackApp/awardNotify")
    Observable<HttpStatus> getRewardByToken(@Body RequestModel mRequestModel);
}
