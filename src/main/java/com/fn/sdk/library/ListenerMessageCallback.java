/*
 * Forwards InterstitialManager events, posted as Handler messages, to its listener on the
 * handler's thread. The listener is looked up again for every message, so one set later still
 * receives messages handled after that.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

/**
 * Maps InterstitialManager message codes to listener calls on the main thread: 1 cached, 2 open,
 * 3 exposure, 4 click, 5 close, 6 error.
 */
public class ListenerMessageCallback implements Handler.Callback {
    public final InterstitialManager owner;

    public ListenerMessageCallback(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no listener the message is dropped, including an error.
        if (InterstitialManager.getListener(owner) == null) {
            return false;
        }
        switch (msg.what) {
            case 1:
                InterstitialManager.getListener(owner).onCached();
                break;
            case 2:
                InterstitialManager.getListener(owner).onOpen();
                break;
            case 3:
                InterstitialManager.getListener(owner).onExposure();
                break;
            case 4:
                InterstitialManager.getListener(owner).onClick();
                break;
            case 5:
                InterstitialManager.getListener(owner).onClose();
                break;
            case 6:
                // Code 6 requires obj to be an ErrorInfo. The user-facing text embeds its tip
                // code, so a tip code of 12 ends in "【12】".
                ErrorInfo error = (ErrorInfo) msg.obj;
                InterstitialManager.getListener(owner).onError(error.getCode(), "获取广告失败,请稍后重新获取【" + error.getTipCode() + "】", error.getMessage());
                break;
            // Any other code is reported as error -1.
            default:
                InterstitialManager.getListener(owner).onError(-1, "获取广告失败,请稍后重新获取【-1】", "unKnow api handler");
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
