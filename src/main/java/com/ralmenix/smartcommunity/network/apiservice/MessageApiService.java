/*
 * Two endpoints on the user service: one posts a prebuilt body for the friend list, and the other
 * takes no parameters.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.GetUserFriendListRsp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * getUserFriendList takes an okhttp RequestBody, which Retrofit sends as is, bypassing the
 * converter.
 */
public interface MessageApiService {


    /**
     * 消息页面
     * @return
     */
    @POST("/uums/servlet/getUserFriendList")
    Observable<GetUserFriendListRsp> getUserFriendList(@Body RequestBody body);


    /**
     * 我的发贴
     * @return
     */
    @POST("/uums/servlet/viewUserInfoForTopicList/")
    Observable<Object> getUserBlogTopicLIst();
}
