/*
 * Turns handler messages into calls on the splash wrapper's listener. The message's what code
 * picks onClose, onClick, onExposure, onLoaded or onError. Every branch fetches the listener
 * through SplashAdWrapper.getListener and skips the call when it is null.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class AdHandlerCallback implements Handler.Callback {
    public final SplashAdWrapper owner;

    public AdHandlerCallback(SplashAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String tip;
        switch (msg.what) {
            case 1:
                if (null != SplashAdWrapper.getListener(owner)) {
                    SplashAdWrapper.getListener(owner).onClose();
                }
                break;
            case 2:
                if (SplashAdWrapper.getListener(owner) != null) {
                    SplashAdWrapper.getListener(owner).onClick();
                }
                break;
            case 3:
                if (SplashAdWrapper.getListener(owner) != null) {
                    SplashAdWrapper.getListener(owner).onExposure();
                }
                break;
            case 4:
                if (SplashAdWrapper.getListener(owner) != null) {
                    SplashAdWrapper.getListener(owner).onLoaded();
                }
                break;
            case 5:
                // Precondition: senders of code 5 must attach an ErrorInfo as msg.obj, because a
                // null or other object fails at the cast or at getTipCode.
                ErrorInfo error = (ErrorInfo) msg.obj;
                tip = "获取广告失败,请稍后重新获取【" + error.getTipCode() + "】";
                if (null != SplashAdWrapper.getListener(owner)) {
                    SplashAdWrapper.getListener(owner).onError(error.getCode(), tip, error.getMessage());
                }
                break;
            default:
                if (SplashAdWrapper.getListener(owner) != null) {
                    SplashAdWrapper.getListener(owner).onError(-1, "获取广告失败,请稍后重新获取【-1】", "unKnow api handler");
                }
                break;
        }
        return false;
    }
}
