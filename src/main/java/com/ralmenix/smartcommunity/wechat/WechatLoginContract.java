/*
 * Declares a login driven by an authorization code, plus a phone-binding step.
 * Presenter.checkAuthCode takes a code, and the Model's loadWxUserInfo takes an auth code with a
 * LoginCallback, while the other five Model calls deliver responses to HttpResultSubscriber
 * instances. As submitBind's parameters show, binding needs a picture code and its token, a phone
 * number and a phone code; getPicRandomCode and getWxRandomCode are the Model calls for fetching
 * codes. View2 reports each stage through showLoginResult, showRandomCode and showBindResult.
 */
package com.ralmenix.smartcommunity.wechat;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.PicRandomTask;
import com.ralmenix.smartcommunity.datasource.model.WxAppLoginTask;
import com.ralmenix.smartcommunity.network.request.GetRandcodeForWxRequest;
import com.ralmenix.smartcommunity.network.request.WxApploginRequest;
import com.ralmenix.smartcommunity.network.request.base.GetPicRandomCodeRquest;
import com.ralmenix.smartcommunity.network.response.WeChatBindResponse;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

/**
 * 微信登录与绑定
 */

public interface WechatLoginContract {

    /**
     * showLoginResult carries two flags, so it can be called for intermediate and final outcomes
     * alike, with bool giving success either way.
     */
    interface View2 extends BaseContract.View2 {

        void showProgress();

        /**
         * 显示登录结果
         *
         * @param headimgurl  头像地址
         * @param nickname    昵称
         * @param province    省份
         * @param city        城市
         * @param finalResult 是否最终登录结果
         * @param bool        是否成功
         */
        void showLoginResult(String headimgurl, String nickname, String province, String city, boolean finalResult, boolean bool);

        /**
         * 显示绑定结果
         *
         * @param bool true成功,false失败
         * @param msg  错误信息
         */
        void showBindResult(boolean bool, String msg);

        /**
         * 显示获取的验证码
         *
         * @param code      验证码
         * @param text      验证码提示
         */
        void showRandomCode(String code, String text);
    }

    /**
     * submitBind takes four values, but the Model's bindWeChat accepts only the phone code, so the
     * picture code, token and phone number are not passed to that call.
     */
    interface Presenter extends BaseContract.Presenter {
        /**
         * 提交绑定请求
         * @param picRandomCode         图片验证码
         * @param picRandomCodeToken    图片验证token
         * @param iphone                绑定的手机号
         * @param randomCode            手机验证码
         */
        void submitBind(String picRandomCode, String picRandomCodeToken, String iphone, String randomCode);

        void sendRandomCode(String iphone, String code);

        void checkAuthCode(String code);

        /**
         * 重试登陆
         */
        void retryLogin();
    }

    interface Model extends BaseContract.Callback {

        void loadWxUserInfo(String authCode, LoginCallback callback);

        void wxLogin(WxApploginRequest request, HttpResultSubscriber<WxAppLoginTask> subscriber);

        void getPicRandomCode(GetPicRandomCodeRquest codeRquest, HttpResultSubscriber<PicRandomTask> subscriber);

        void getWxRandomCode(GetRandcodeForWxRequest request, HttpResultSubscriber<HttpStatus> subscriber);

        void bindWeChat(String randomCode, HttpResultSubscriber<WeChatBindResponse> subscriber);

        void queryWxBindState(HttpResultSubscriber<String> subscriber);

        /**
         * A callback with start, finish, success and failure hooks, used only by loadWxUserInfo;
         * onSuccess receives the response as a String, and onFailute carries no error detail.
         */
        interface LoginCallback {

            /**
             * 开始登陆
             */
            void onStart();

            /**
             * 登录完成
             */
            void finish();

            /**
             * 登陆成功
             *
             * @param data 返回数据
             */
            void onSuccess(String data);

            /**
             * 登陆失败
             */
            void onFailute();
        }
    }
}
