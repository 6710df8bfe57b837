/*
 * Bolts continuation for the WxAppLoginAuthRsp login response, which picks the next step from the
 * string code when isSuccess() holds. Code "0" decodes the Base64 password and stores the account
 * and password in the service. It then builds a LoginResponseJson from the token and account,
 * saves it, loads member points and returns the bind-address query task. Code "1" fails with an
 * invalid or expired ticket message. Code "2" posts a WechatBindEvent, opens WechatBindActivity
 * with the access token and openid, and fails with an empty message. Any other case fails with the
 * response's reason.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.ui.login.WechatBindActivity;
import com.ralmenix.smartcommunity.util.Base64Util;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.WxAppLoginAuthRsp;

class WechatLoginHandler implements Continuation<WxAppLoginAuthRsp, Task<QueryBindAddress>> {

    final MainService service;

    WechatLoginHandler(MainService service) {
        this.service = service;
    }

    @Override
    public Task<QueryBindAddress> then(Task<WxAppLoginAuthRsp> task) throws Exception {
        WxAppLoginAuthRsp rsp= task.getResult();
        if(rsp.isSuccess()){
            if("0".equals(rsp.getCode())){
                String realPassword = Base64Util.decodeBase64(rsp.getPassword());
                String account = rsp.getUserAccount();
                service.loginAccount=account;
                service.loginPassword=realPassword;
                DebugLog.debug(MainService.TAG, "登录信息"+account);
                // Only the token and account are copied, so the saved response holds no other
                // fields from the reply.
                LoginResponseJson response=new LoginResponseJson();
                response.setToken(rsp.getToken());
                response.setUserAccount(rsp.getUserAccount());
                // This saves under the mobile number, while loginAccount holds the user account.
                service.saveLoginInfo(rsp.getMobile(), realPassword, response);
                service.loadMemberPoints();
                return MerchantApp.getInstance().getUums().queryBindAddress();
            }else if("1".equals(rsp.getCode())){
                throw new ResponseException("微信授权临时票据无效或过期");
            }else if("2".equals(rsp.getCode())){
                EventBus.getDefault().post(new ModelHolders.WechatBindEvent());
                WechatBindActivity.launchNewTask(service,rsp.getAccessToken(), rsp.getOpenid());
                throw new ResponseException("");
            }
        }
        throw new ResponseException(rsp.getReason());
    }

}
