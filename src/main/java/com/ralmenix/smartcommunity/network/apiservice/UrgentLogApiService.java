/*
 * One endpoint that posts a RequestModel to query alarm logs and decodes the reply into
 * NBAlarmLogsRsp, sending the request when the Observable is subscribed.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsRsp;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface UrgentLogApiService {


    /**
     * 获取紧急事件记录
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryNBAlarmLogs")
    Observable<NBAlarmLogsRsp> queryNBAlarmLogs(@Body RequestModel mRequestModel);


}
