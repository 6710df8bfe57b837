/*
 * Bolts continuation for the account-and-password login response that decides the chain's next
 * step from the response code. A response whose ok() is false fails the task with the message
 * mapped from its code. Code 0 saves the account, password and response, starts a member points
 * load and returns the bind-address query task. Codes 3 and 4 remove pending handler message 888,
 * post a counter event carrying the code, set chainRunning and clear loggingIn. Any other code
 * posts a -1 counter event, sets authPhase and fails the task.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class LoginResultHandler implements Continuation<LoginResponseJson, Task<QueryBindAddress>> {
    final MainService mainService;
    final String account, password;

    LoginResultHandler(MainService mainService, String account, String password) {
        this.mainService = mainService;
        this.account = account;
        this.password = password;
    }

    @Override
    public Task<QueryBindAddress> then(Task<LoginResponseJson> task) throws Exception {
        LoginResponseJson resp = task.getResult();
        if (!resp.ok()) {
            throw new ResponseException(mainService.getLoginErrorMessage(resp.getCodeInt()));
        }
        int code = resp.getCodeInt();
        if (code == 0) {
            mainService.saveLoginInfo(account, password, resp);
            mainService.loadMemberPoints();
            return MerchantApp.getInstance().getUums().queryBindAddress();
        } else {
            if (code == 3 || code == 4) {
                mainService.handler.removeMessages(888);
                EventBus.getDefault().post(new ModelHolders.CounterHolder(code));
                mainService.chainRunning = true;
                mainService.loggingIn = false;
            } else {
                EventBus.getDefault().post(new ModelHolders.CounterHolder(-1));
                mainService.authPhase = true;
                DebugLog.debug(MainService.TAG, "鉴权失败,帐号密码不正确，不准离线登录");
                throw new ResponseException(mainService.getLoginErrorMessage(code));
            }
        }
        // Reached only for codes 3 and 4, which end this step with a null task instead of an
        // address query.
        return null;
    }
}
