/*
 * Shows the outcome of a QR-code owner bind. An ok reply passes its code to
 * BindTalkbackController.showQrBindResult together with the activity's hint layout, icon and text
 * views. A non-ok reply becomes a ResponseException with the server's reason, faulting the chain.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class ScanOwnerCodeContinuation implements Continuation<ResponseJson, Void> {
    final ScanOwnerBindActivity activity;

    ScanOwnerCodeContinuation(ScanOwnerBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson json = task.getResult();

        if (json.ok()) {
            BindTalkbackController.showQrBindResult(activity.mContext, json.getCodeInt(), activity.llHint, activity.ivHint, activity.tvHint);
        } else {
            //绑定失败
            throw new ResponseException(json.getReason());
        }

        return null;
    }
}
