/*
 * Result listener for retried heartbeat requests, with the same behaviour as HeartbeatCallback.
 * Success notifies the caller's callback, if present, and then posts success. Failure posts only
 * to the controller, whose handleFailure chooses between another delayed retry and giving up.
 */
package com.ralmenix.vdoortr.core.controller;

import com.ralmenix.vdoortr.api.ResultCallback;

/**
 * 重新请求的结果回调，将结果交给控制器处理
 */
class HeartbeatRetryCallback implements ResultCallback {

    final HeartbeatController controller;
    final ResultCallback callback;
    final String url;
    final String params;

    HeartbeatRetryCallback(HeartbeatController ct, ResultCallback wrapper, String u, String json) {
        this.controller = ct;
        this.callback = wrapper;
        this.url = u;
        this.params = json;
    }

    @Override
    public void onFailure(String message, Exception e) {
        controller.postFailure(url, params, message);
    }

    @Override
    public void onSuccess(String message) {
        if (callback != null) {
            callback.onSuccess(message);
        }
        controller.postSuccess(url, params);
    }

}
