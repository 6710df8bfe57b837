/*
 * Forwards start, failure and event calls to an AuthStep and drops them when the step is null;
 * start maps to the step's onSuccess.
 */
package com.ralmenix.vdoortr.core.controller;

import android.os.Bundle;

import com.ralmenix.vdoortr.core.auth.step.AuthStep;

/**
 * 封装回调的包装类，监听为空时忽略回调
 */
public class CallbackWrapper {

    private AuthStep listener;

    public CallbackWrapper(AuthStep l) {
        this.listener = l;
    }

    public void start() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void fail(Exception e, String code, String msg) {
        if (listener != null) {
            listener.onFailure(e, code, msg);
        }
    }


    /**
     * what and data are passed through unchanged to handleEvent.
     */
    public void deliver(int what, Bundle data) {
        if (listener != null) {
            listener.handleEvent(what, data);
        }
    }
}
