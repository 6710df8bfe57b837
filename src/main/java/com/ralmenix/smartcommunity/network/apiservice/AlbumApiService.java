/*
 * Retrofit endpoints for the user's photo album, each posting a RequestModel that the configured
 * converter serializes. Three of the four return Observable<Object>, so callers receive the body
 * in whatever untyped form the converter yields rather than a dedicated response class.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.uums.response.UserPhotoList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * uploadUserImages and updateUserImages share a description but post to different servlets:
 * uploadUserImage and batchSaveOrUpdateUserImages.
 */
public interface AlbumApiService {


    /**
     * 获取用户相册
     *
     * @param mRequestModel
     * @return
     */
    @POST("/uums/servlet/getAllUserPhoto")
    Observable<UserPhotoList> getUserPhotos(@Body RequestModel mRequestModel);


    /**
     * 删除用户相册
     *
     * @param mRequestModel
     * @return
     */
    @POST("/uums/servlet/updateUserImage")
    Observable<Object> deleteUserPhotos(@Body RequestModel mRequestModel);

    /**
     * 上传或更新用户图像
     *
     * @param mRequestModel
     * @return
     */
    @POST("/uums/servlet/uploadUserImage")
    Observable<Object> uploadUserImages(@Body RequestModel mRequestModel);


    /**
     * 上传或更新用户图像
     *
     * @param mRequestModel
     * @return
     */
    @POST("/uums/servlet/batchSaveOrUpdateUserImages")
    Observable<Object> updateUserImages(@Body RequestModel mRequestModel);



}
