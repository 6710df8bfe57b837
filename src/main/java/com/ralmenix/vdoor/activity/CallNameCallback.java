/*
 * Receives the call name returned for SipCallActivity's lookup request and records it on the
 * activity's callObservable as an EVENT_CALL_NAME event.
 */
package com.ralmenix.vdoor.activity;

import com.ralmenix.vdoor.listener.RequestSender;

class CallNameCallback implements RequestSender.ResponseCallback {
    final SipCallActivity activity;

    CallNameCallback(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        activity.callObservable.recordType(SipCallActivity.EVENT_CALL_NAME, response);
    }
}
