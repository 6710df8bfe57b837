/*
 * Retrofit endpoints for face records: one uploads an image for checking, and the rest post a
 * RequestModel to add, list, show, edit or delete records. Only faceValidate is multipart; it
 * sends the caller-built MultipartBody.Part as is, so that part must already carry its form field
 * name, file name and media type.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.FaceDetailBean;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.CommonModel;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface FaceApiService {

    /**
     * 人脸图片检测
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/facems/faceApi/faceValidate")
    Observable<FaceValidateBean> faceValidate(@Part MultipartBody.Part file);


    /**
     * 人脸录入
     *
     * @param mRequestModel
     * @return
     */
    @POST("/facems/faceApi/faceAdd")
    Observable<CommonModel> faceAdd(@Body RequestModel mRequestModel);

    /**
     * 人脸列表
     *
     * @param mRequestModel
     * @return
     */
    @POST("/facems/faceApi/faceQueryList")
    Observable<FaceInfoListBean> getFaceQueryList(@Body RequestModel mRequestModel);

    /**
     * 人脸详情
     *
     * @param mRequestModel
     * @return
     */
    @POST("/facems/faceApi/faceDetail")
    Observable<FaceDetailBean> getFaceDetail(@Body RequestModel mRequestModel);

    /**
     * Edit returns the reply as Observable<String>, so the caller must read success or failure
     * from the string, and how the body becomes a String depends on the converter installed on the
     * Retrofit instance.
     */
    @POST("/facems/faceApi/faceEdit")
    Observable<String> getFaceEdit(@Body RequestModel mRequestModel);

    /**
     * Delete likewise yields Observable<String>; as with every method here, nothing is sent until
     * the Observable is subscribed.
     */
    @POST("/facems/faceApi/faceDelete")
    Observable<String> getFaceDelete(@Body RequestModel mRequestModel);


}
