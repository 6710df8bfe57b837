/*
 * Turns Handler messages from a BannerAdManager into calls on its listener. msg.what values 1 to 4
 * select receive, exposure, close and click. Value 5 carries an ErrorInfo in msg.obj, and any
 * other value becomes a generic error with code -1. Every branch checks that a listener is set
 * before calling it.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class MessageCallback implements Handler.Callback {
    public final BannerAdManager controller;

    public MessageCallback(BannerAdManager controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //广告接收成功
                if (BannerAdManager.getListener(controller) != null) {
                    BannerAdManager.getListener(controller).onReceive();
                }
                break;
            case 2:
                //广告展示成功
                if (BannerAdManager.getListener(controller) != null) {
                    BannerAdManager.getListener(controller).onExposure();
                }
                break;
            case 3:
                //关闭广告
                if (BannerAdManager.getListener(controller) != null) {
                    BannerAdManager.getListener(controller).onClosed();
                }
                break;
            case 4:
                //点击广告
                if (BannerAdManager.getListener(controller) != null) {
                    BannerAdManager.getListener(controller).onClicked();
                }
                break;
            case 5:
                // For what 5, msg.obj must be an ErrorInfo, because the cast runs before the
                // listener check.
                ErrorInfo error = (ErrorInfo) msg.obj;
                //失败广告
                if (BannerAdManager.getListener(controller) != null) {
                    // The user-facing text is the fixed prompt with the tip code in brackets, so
                    // tip code 12 gives the prompt followed by 【12】. The ErrorInfo's own message
                    // goes as the third argument.
                    String detailMsg = "获取广告失败,请稍后重新获取" + "【" + error.getTipCode() + "】";
                    BannerAdManager.getListener(controller).onError(error.getCode(), detailMsg, error.getMessage());
                }
                break;
            default:
                //未知
                if (BannerAdManager.getListener(controller) != null) {
                    BannerAdManager.getListener(controller).onError(-1, "获取广告失败,请稍后重新获取" + "【" + -1 + "】", "unKnow api handler");
                }
                break;
        }
        // Returning false tells the Handler the message was not consumed, so Android then also
        // runs the Handler's own handleMessage.
        return false;
    }
}
