/*
 * Runs after the youzanLogout task succeeds. It reads the ResponseJson and calls ok() without
 * acting on the outcome, and always returns null, so the chain carries no value.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class LogoutContinuation implements Continuation<ResponseJson,Void> {
    final MoreSettingLogoutListener logoutCallback;

    LogoutContinuation(MoreSettingLogoutListener logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson jsonObject = task.getResult();
        jsonObject.ok();
        return null;
    }
}
