/*
 * Bolts continuation for a login response that carries the password back from the server; the
 * response code picks the next step. A response whose ok() is false fails with the message mapped
 * from its code. Code 0 decodes the Base64 password, stores it in loginPassword and saves it with
 * the account, then loads member points and returns the bind-address query task. Code 2 posts a
 * description event and fails. Every other code posts a ServerException event with an empty
 * message, sets authPhase and fails with the mapped message.
 */
package com.ralmenix.smartcommunity.service;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.Base64Util;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class PasswordLoginHandler implements Continuation<LoginResponseJson, Task<QueryBindAddress>> {

    final MainService service;
    final String account;

    PasswordLoginHandler(MainService mainService, String account) {
        this.service = mainService;
        this.account = account;
    }

    @Override
    public Task<QueryBindAddress> then(Task<LoginResponseJson> task) throws Exception {
        LoginResponseJson resp = task.getResult();
        if (!resp.ok()) {
            throw new ResponseException(service.getLoginErrorMessage(resp.getCodeInt()));
        }
        String password;
        int code = resp.getCodeInt();
        switch (code) {
            case 0:
                password = resp.getPassword();
                // An empty password is only logged: nothing is saved and loginPassword keeps its
                // previous value. The chain still goes on to the member points load and the
                // address query.
                if (TextUtils.isEmpty(password)) {
                    // 旧的账号无法找回原来的明文密码，应强制用户修改密码
                    DebugLog.error(MainService.TAG, "旧的账号无法找回原来的明文密码，应强制用户修改密码");
                } else {
                    // 保存解码后的原始密码
                    String realPassword = Base64Util.decodeBase64(password);
                    service.loginPassword=realPassword;
                    service.saveLoginInfo(account, realPassword, resp);
                }
                service.loadMemberPoints();
                return MerchantApp.getInstance()
                        .getUums()
                        .queryBindAddress();
            case 2:
                EventBus.getDefault().post(new ModelHolders.DescriptionHolder("短信验证码不正确"));
                throw new ResponseException("短信验证码不正确");
            default:
                EventBus.getDefault().post(new ModelHolders.ServerException(""));
                service.authPhase = true;
                DebugLog.debug(MainService.TAG, "鉴权失败,帐号密码不正确，不准离线登录");
                throw new ResponseException(
                        service.getLoginErrorMessage(code));
        }
    }

}
