/*
 * Reporting endpoints for usage statistics: app launches, convenience phone clicks, detail-page
 * views, and life column and city channel clicks. Each posts a RequestModel and returns an
 * HttpStatus, and the paths span the chims, ctmsApi and mms services on one host.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Each Observable is cold, so a report goes out only when the caller subscribes; calling a method
 * alone sends nothing, and subscribing twice sends two reports.
 */
public interface HoriStatisticsApiService {


    /**
     * 上报应用启动次数
     *
     * @param mRequestModel
     * @return
     */
    @POST("/chims/servlet/appStartReport")
    Observable<HttpStatus> appStartReport(@Body RequestModel mRequestModel);


    /**
     * 上报便民电话点击量
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/convenientPhoneManagement/clickPhone")
    Observable<HttpStatus> clickPhone(@Body RequestModel mRequestModel);


    /**
     * 详情页广告统计接口
     *
     * @param mRequestModel
     * @return
     */
    @POST("/chims/servlet/addMessageInfoPvRecord")
    Observable<HttpStatus> addMessageInfoPvRecord(@Body RequestModel mRequestModel);


    /**
     * 生活栏目访问统计
     *
     * @param mRequestModel
     * @return
     */
    @POST("/mms/servlet/navigationClickReportServlet")
    Observable<HttpStatus> navigationClickReportServlet(@Body RequestModel mRequestModel);


    /**
     * 生活城市频道访问统计
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/lxjChannel/lxjChannelClickReportServlet")
    Observable<HttpStatus> lxjChannelClickReportServlet(@Body RequestModel mRequestModel);



}
