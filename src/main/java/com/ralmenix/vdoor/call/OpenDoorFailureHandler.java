/*
 * Error callback for unlock requests. It turns a failed send into a result code for
 * CallService.notifyResult, which passes the code to the listener or broadcasts it.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.util.VdoorLog;
import com.seldeto.hlsip.callback.ErrorCallback;
import com.seldeto.hlsip.error.CodedError;

class OpenDoorFailureHandler implements ErrorCallback {
    final CallService service;
    final ResultListener listener;

    OpenDoorFailureHandler(CallService service, ResultListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        VdoorLog.info("开门异常回调：2");
        VdoorLog.debug("CallManager", "open door exception: " + e.getMessage());
        // A CodedError maps to 3 and any other exception maps to 1.
        if (e instanceof CodedError) {
            service.notifyResult(listener, "3");
        } else {
            service.notifyResult(listener, "1");
        }
    }
}
