/*
 * Two Retrofit endpoints under one path: one fetches the rules for showing the page's buttons as a
 * CashPageResponse, the other submits the request.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.network.response.cash.CashPageResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface CashOutApiService {


    /**
     * Submits the request and yields only an HttpStatus, so any outcome must be read from that
     * status.
     */
    @POST("/jfmsApi/appTX/tx")
    Observable<HttpStatus> cashOut(@Body RequestModel mRequestModel);


    /**
     * 按钮显示规则
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/appTX/txPage")
    Observable<CashPageResponse> getSetting(@Body RequestModel mRequestModel );

}
