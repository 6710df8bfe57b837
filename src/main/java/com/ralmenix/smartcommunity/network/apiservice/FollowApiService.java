/*
 * Retrofit endpoints for following authors: fetch the user's followed list and one author's header
 * info, switch the follow state, and fetch recommended authors. Each posts a RequestModel through
 * a cold Observable.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.List;

/**
 * getMyFollowList is typed as a bare List<FollowUserInfo>, so the converter must read the body
 * directly as a list with no wrapper object, unlike getFollowUserInfo, which reads a single
 * object.
 */
public interface FollowApiService {

    /**
     * 我的关注列表
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/specialColumn/getMySpecialColumnList")
    Observable<List<FollowUserInfo>> getMyFollowList(@Body RequestModel mRequestModel);

    /**
     * post头部信息
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/specialColumn/getSpecialColumnInfo")
    Observable<FollowUserInfo> getFollowUserInfo(@Body RequestModel mRequestModel);

    /**
     * post页面关注接口
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/author/updateAuthorFollowState")
    Observable<HttpStatus> followChange(@Body RequestModel mRequestModel);

    /**
     * 发帖子的关注List
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/author/getRecommendAuthorList")
    Observable<HttpStatus> getFollowList(@Body RequestModel mRequestModel);
}
