/*
 * Reply callback for unlock requests. It reduces the reply to 0 or 1 for CallService.notifyResult,
 * which passes the code to the listener or broadcasts it.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.util.VdoorLog;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.common.Envelope;

class OpenDoorSuccessHandler implements MessageHandler {
    final CallService service;
    final ResultListener listener;

    OpenDoorSuccessHandler(CallService service, ResultListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void process(Message2 message) throws Exception {
        VdoorLog.info("开门正常回调：1");


        // Only an Envelope whose result reports success yields 0; any other reply, including a
        // message that is not an Envelope, yields 1.
        if (message instanceof Envelope) {
            if (((Envelope) message).getResult().isSuccess()) {
                service.notifyResult(listener, "0");
             return;
            }
        }

        service.notifyResult(listener, "1");
    }
}
