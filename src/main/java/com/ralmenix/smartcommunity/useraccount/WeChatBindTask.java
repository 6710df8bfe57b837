/*
 * Acts as the WeChat login and binding model, turning each contract call into one request on the
 * user API service and passing the result to the caller's subscriber. Each network method wraps
 * its request with RequestModel.create and composes applySchedulers before subscribing.
 * loadWxUserInfo is the exception: it checks the WeChat authorization code through the
 * application's UUMS instance and relays the outcome to the caller's callback through
 * AuthCodeCallbackWrapper.
 */
package com.ralmenix.smartcommunity.useraccount;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.datasource.model.PicRandomTask;
import com.ralmenix.smartcommunity.datasource.model.WxAppLoginTask;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.UserApiService;
import com.ralmenix.smartcommunity.network.request.GetRandcodeForWxRequest;
import com.ralmenix.smartcommunity.network.request.WeChatAuthorizationCode;
import com.ralmenix.smartcommunity.network.request.WxApploginRequest;
import com.ralmenix.smartcommunity.network.request.base.GetPicRandomCodeRquest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.response.WeChatBindResponse;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;

public class WeChatBindTask extends BasePresenter implements WechatLoginContract.Model {

    private UserApiService apiService;

    public WeChatBindTask(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getUserApiService();
    }

    @Override
    public void getPicRandomCode(GetPicRandomCodeRquest rquest, HttpResultSubscriber<PicRandomTask> subscriber) {
        apiService.getPicRandomServlet(RequestModel.create(rquest))
                .compose(this.applySchedulers()).subscribe(subscriber);
    }

    @Override
    public void bindWeChat(String code, HttpResultSubscriber<WeChatBindResponse> callback) {
        // The raw authorization code is wrapped in a WeChatAuthorizationCode request object before
        // it is sent.
        apiService.bindWechatWithAuthCode(RequestModel.create(new WeChatAuthorizationCode(code)))
                .compose(applySchedulers()).subscribe(callback);
    }

    @Override
    public void queryWxBindState(HttpResultSubscriber<String> callback) {
        // Sends a request built from null to the service's unBindWechat endpoint, and the caller
        // receives its string response.
        apiService.unBindWechat(RequestModel.create(null))
                .compose(this.applySchedulers()).subscribe(callback);

    }

    @Override
    public void wxLogin(WxApploginRequest rquest, HttpResultSubscriber<WxAppLoginTask> subscriber) {
        // Uses the wxAppLoginBindMobile endpoint, and the result arrives as a WxAppLoginTask.
        apiService.wxAppLoginBindMobile(RequestModel.create(rquest))
                .compose(this.applySchedulers()).subscribe(subscriber);

    }

    @Override
    public void getWxRandomCode(GetRandcodeForWxRequest rquest, HttpResultSubscriber<HttpStatus> subscriber) {
        apiService.getRandomCodeForWxBind(RequestModel.create(rquest))
                .compose(this.applySchedulers()).subscribe(subscriber);

    }

    @Override
    public void loadWxUserInfo(String code, WechatLoginContract.Model.LoginCallback callback) {
        // Unlike the other methods, this skips the API service and applySchedulers, so the thread
        // the callback runs on depends on UUMS.
        MerchantApp.getInstance().getUums().checkAuth(code, new AuthCodeCallbackWrapper(this, callback));
    }
}
