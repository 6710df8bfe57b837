/*
 * Manages intelligent terminals through four endpoints: bind, unbind, list and update. Only the
 * list call decodes into a typed bean; the other three return Observable<String>, leaving the
 * caller to read the outcome from the reply.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Method names differ from their paths: addIntelligentTerminal posts to bindIntelligentTerminal,
 * and deleteIntelligentTerminal posts to unBindIntelligentTerminal.
 */
public interface IntelligentDeviceApiService {

    /**
     * 注册智能终端
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/bindIntelligentTerminal")
    Observable<String> addIntelligentTerminal(@Body RequestModel mRequestModel);

    /**
     * 注销智能终端
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/unBindIntelligentTerminal")
    Observable<String> deleteIntelligentTerminal(@Body RequestModel mRequestModel);

    /**
     * 获取智能终端列表
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryIntelligentTerminals")
    Observable<IntelligentDeviceListBean> getIntelligentTerminals(@Body RequestModel mRequestModel);

    /**
     * 编辑智能终端
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/updateIntelligentTerminal")
    Observable<String> editIntelligentTerminal(@Body RequestModel mRequestModel);
}
