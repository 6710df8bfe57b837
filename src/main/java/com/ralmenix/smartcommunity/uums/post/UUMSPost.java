package com.ralmenix.smartcommunity.uums.post;

import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.uums.response.RFAllConfigsResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * Retrofit endpoint declarations. Each JSON POST takes a RequestBaseBody.InnerBody, and the image
 * upload sends one multipart part. Three endpoints return RxJava Observables; the others return
 * Retrofit Calls that must be executed or enqueued. Each path begins with a slash, so Retrofit
 * resolves it from the host root and drops any path in the base URL.
 */
public interface UUMSPost {

    /**
     * This endpoint and the next two share the body type and the ResponseJson result, and differ
     * only in path.
     */
    @POST("/horiBigData/bigSource/accessDetailRemainTimeOrLoadServlet")
    Observable<ResponseJson> accessDetailRemainTimeOrLoadServlet(@Body RequestBaseBody.InnerBody body);

    @POST("/horiBigData/bigSource/accessCommunityTopicDetailServlet")
    Observable<ResponseJson> accessCommunityTopicDetailServlet(@Body RequestBaseBody.InnerBody body);

    @POST("/horiBigData/bigSource/accessShareStatisticsServlet")
    Observable<ResponseJson> accessShareStatisticsServlet(@Body RequestBaseBody.InnerBody body);
    /**
     * 获取所有配置
     */
    @POST("/uums/servlet/getAllConfigsServlet")
    Call<RFAllConfigsResponseJson> getBlog(@Body RequestBaseBody.InnerBody body);

    /**
     * 单图片上传
     */
    @Multipart
    @POST("/fms/imagesUpload")
    Call<ImagesUploadResult> uploadSingleFile(@Part() MultipartBody.Part file);

    /**
     * 广告统计请求
     * */
    @POST("/ctmsApi/home/advertAccessStatisticsServlet")
    Call<ResponseJson> advertAccessStatisticsServlet(@Body RequestBaseBody.InnerBody body);
}
