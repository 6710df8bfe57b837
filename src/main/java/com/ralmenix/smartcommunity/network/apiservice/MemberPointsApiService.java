/*
 * Endpoints behind a points task center: load the member's points summary, sign in for the day,
 * and fetch newbie tasks, daily tasks and floating-layer activity info. Every method except
 * dailySignIn decodes into a typed model; sign-in returns Observable<String>. Four paths sit under
 * jfmsApi, while the floating activity call goes to ctmsApi.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Each request is sent only when its Observable is subscribed, so subscribing to dailySignIn again
 * posts the sign-in again.
 */
public interface MemberPointsApiService {

    /**
     * 会员积分信息
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/userInteralInfo/taskCenter")
    Observable<MemberPoints> getMemberPointsInfo(@Body RequestModel mRequestModel);

    /**
     * 发起每日签到。
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/userSign")
    Observable<String> dailySignIn(@Body RequestModel mRequestModel);

    /**
     * 获取新人任务列表
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/userInteralInfo/findNewbieList")
    Observable<NewMemberTask> getNewMemberTaskList(@Body RequestModel mRequestModel);

    /**
     * 获取每日任务列表
     *
     * @param mRequestModel
     * @return
     */
    @POST("/jfmsApi/userInteralInfo/findEdAssiGnment")
    Observable<DailyTask> getDailyTaskList(@Body RequestModel mRequestModel);

    /**
     * 获取悬浮框活动信息
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/floatingLayer/list")
    Observable<FloatingActivityInfo> getFloatingActivityInfo(@Body RequestModel mRequestModel);


}
