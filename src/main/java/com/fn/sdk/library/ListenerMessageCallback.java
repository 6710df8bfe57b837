package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

/**
 * Maps InterstitialAd2 message codes to listener calls on the main thread: 1 cached, 2 open,
 * 3 exposure, 4 click, 5 close, 6 error.
 */
public class ListenerMessageCallback implements Handler.Callback {
    public final InterstitialAd2 owner;

    public ListenerMessageCallback(InterstitialAd2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (InterstitialAd2.getListener(owner) == null) {
            return false;
        }
        switch (msg.what) {
            case 1:
                InterstitialAd2.getListener(owner).onCached();
                break;
            case 2:
                InterstitialAd2.getListener(owner).onOpen();
                break;
            case 3:
                InterstitialAd2.getListener(owner).onExposure();
                break;
            case 4:
                InterstitialAd2.getListener(owner).onClick();
                break;
            case 5:
                InterstitialAd2.getListener(owner).onClose();
                break;
            case 6:
                ErrorInfo error = (ErrorInfo) msg.obj;
                InterstitialAd2.getListener(owner).onError(error.getCode(), "获取广告失败,请稍后重新获取【" + error.getTipCode() + "】", error.getMessage());
                break;
            default:
                InterstitialAd2.getListener(owner).onError(-1, "获取广告失败,请稍后重新获取【-1】", "unKnow api handler");
                break;
        }
        return false;
    }
}
