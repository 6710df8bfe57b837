/*
 * Receives the delayed message GestureVerifyManager posts when its one-minute countdown ends. It
 * ignores the message code and sets verifyWhenResume, so the next verify call can show the unlock
 * screen.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.util.DebugLog;

class VerifyTimeoutHandler extends Handler {
    final GestureVerifyManager manager;

    VerifyTimeoutHandler(GestureVerifyManager gestureVerifyManager) {
        this.manager = gestureVerifyManager;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        DebugLog.debug(GestureVerifyManager.TAG, "handleMessage()");
        this.manager.verifyWhenResume = true;
        DebugLog.debug(GestureVerifyManager.TAG, "够一分钟 verifyWhenResume:" + this.manager.verifyWhenResume);
    }
}
