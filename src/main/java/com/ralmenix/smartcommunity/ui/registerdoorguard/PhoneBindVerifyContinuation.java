/*
 * Checks the verification-code reply and, if it passes, chains the manual room bind. Only an ok
 * reply whose code is 1 counts as correct. The task returned then runs bindRoomsManual with the
 * phone and code fields as they read now. Any other reply, including ok with another code, shows a
 * warning in the hint views and throws, faulting the chain.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PhoneBindVerifyContinuation implements Continuation<ResponseJson,Task<BindRoomsManualResponse>> {
    final PhoneOwnerBindTalkbackActivity activity;

    PhoneBindVerifyContinuation(PhoneOwnerBindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Task<BindRoomsManualResponse> then(Task<ResponseJson> task) throws ResponseException {
        ResponseJson json = task.getResult();
        if (json.ok() && (json.getCodeInt() == 1)) {
            DebugLog.debug(activity.TAG, "验证码正确");
            return activity.uums.bindRoomsManual(activity.phoneEdit.getText().toString(), activity.codeEdit.getText().toString());
        } else {
            BindTalkbackController.showWarning(activity.mContext, "验证码错误", activity.hintLayout, activity.hintIcon, activity.hintView);
            throw new ResponseException("验证码错误");
        }
    }
}
