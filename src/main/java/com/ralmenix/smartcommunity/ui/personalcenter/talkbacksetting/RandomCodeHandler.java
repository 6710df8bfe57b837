/*
 * Handles the reply to a verification code request. An ok reply starts the resend countdown
 * through startCountdown, and any other reply shows its reason. The get-code button is disabled
 * only after the server accepts the request.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class RandomCodeHandler implements Continuation<ResponseJson, Void> {
    final OpenExtensionActivity activity;

    RandomCodeHandler(OpenExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson rsp=task.getResult();
        if(rsp.ok()){
            activity.startCountdown();
        }else{
            String msg=rsp.getReason();
            activity.showMsg(msg);
        }
        return null;
    }
}
