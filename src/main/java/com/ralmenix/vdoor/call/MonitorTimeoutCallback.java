/*
 * Timer expiry action for monitor sessions: it posts message 0 so CallHandler hangs up the handle
 * on the main looper, leaving the screen and status listener alone.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.util.CallTimer;

class MonitorTimeoutCallback implements CallTimer.FinishListener {
    final CallService service;
    final int callHandle;

    MonitorTimeoutCallback(CallService service, int callHandle) {
        this.service = service;
        this.callHandle = callHandle;
    }

    @Override
    public void finish() {
        // 0：挂断
        service.postMessage(0, callHandle);
    }

}
