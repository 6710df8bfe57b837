/*
 * Account endpoints on the user service: login, personal center counts, picture captcha, WeChat
 * login with phone binding, profile update, WeChat bind and unbind, and account closing. Login
 * alone uses a Retrofit Call over a raw RequestBody that bypasses the converter; the rest post a
 * RequestModel and return cold Observables.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.PersonalNumData;
import com.ralmenix.smartcommunity.datasource.model.PicRandomTask;
import com.ralmenix.smartcommunity.datasource.model.WxAppLoginTask;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.WeChatBindResponse;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface UserApiService {

    /**
     * Returns a Call, not an Observable: the caller runs it with execute() or enqueue(), and a
     * Call instance runs only once, so a retry needs clone().
     */
    @POST("/uums/servlet/userLoginServlet")
    Call<String> loginCall(@Body RequestBody body);

    /**
     * 个人中心上部所需数据
     *
     * @return PersonalNumData
     */
    @POST("/uums/servlet/getUserNumData")
    Observable<PersonalNumData> getUserNumData(@Body RequestModel mRequestModel);


    /**
     * 获取图片验证码
     *
     * @return
     */
    @POST("/uums/servlet/getPicRandomServlet")
    Observable<PicRandomTask> getPicRandomServlet(@Body RequestModel mRequestModel);


    /**
     * 微信登录绑定手机号
     *
     * @param mRequestModel
     * @return
     */
    @POST("/uums/servlet/wxAppLoginBindMobile")
    Observable<WxAppLoginTask> wxAppLoginBindMobile(@Body RequestModel mRequestModel);


    @POST("/uums/servlet/updateUserInfoServlet")
    Observable<HttpStatus> updateUserInfo(@Body RequestModel mRequestModel);

    @POST("/uums/servlet/getRandomCodeForWxBind")
    Observable<HttpStatus> getRandomCodeForWxBind(@Body RequestModel mRequestModel);

    @POST("/uums/servlet/wxAppBindAuth")
    Observable<WeChatBindResponse> bindWechatWithAuthCode(@Body RequestModel mRequestModel);

    /**
     * Unbinding yields Observable<String>, so its outcome arrives as a raw string, while
     * updateUserInfo and closeAccount return an HttpStatus.
     */
    @POST("/uums/servlet/wxAppUnBind")
    Observable<String> unBindWechat(@Body RequestModel mRequestModel);

    /**
     * 销户
     *
     * @return
     */
    @POST("/uums/servlet/closeUserAccountServlet")
    Observable<HttpStatus> closeAccount(@Body RequestModel mRequestModel);
}
