/*
 * Turns messages posted to an Android Handler into calls on the DrawAdManager's listener. The
 * message's what code picks the listener method. Its obj carries a DrawResult for codes 1 to 8 and
 * an ErrorInfo for code 9. Code 1 hands over the result's list, and codes 2 to 8 hand over its
 * single item. Each branch fetches the listener again through DrawAdManager.getListener and skips
 * the call when it is null, so messages that arrive while no listener is set are dropped without
 * trace.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class AdMessageHandler implements Handler.Callback {
    public final DrawAdManager owner;

    public AdMessageHandler(DrawAdManager owner) {
        this.owner = owner;
    }

    /**
     * The cast of what.obj must match the code, so a sender posting anything but a DrawResult
     * under codes 1 to 8, or anything but an ErrorInfo under 9, makes this method throw
     * ClassCastException.
     */
    @Override
    public boolean handleMessage(Message what) {
        DrawResult result;
        switch (what.what) {
            case 1:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onLoaded(result.getList());
                }
                break;
            case 2:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onExposure(result.getSingle());
                }
                break;
            case 3:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onVideoPlayStart(result.getSingle());
                }
                break;
            case 4:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onVideoPlayPause(result.getSingle());
                }
                break;
            case 5:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onVideoPlayResume(result.getSingle());
                }
                break;
            case 6:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onVideoPlayEnd(result.getSingle());
                }
                break;
            case 7:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onVideoPlayError(result.getSingle());
                }
                break;
            case 8:
                result = (DrawResult) what.obj;
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onClick(result.getSingle());
                }
                break;
            case 9:
                ErrorInfo errorInfo = (ErrorInfo) what.obj;
                // Builds the user-facing text (in Chinese: failed to get the ad, try again later)
                // with the tip code in brackets, so tip code 3 ends the text with 【3】. The raw
                // code and the ErrorInfo message are passed alongside it.
                String errorMessage = "获取广告失败,请稍后重新获取【" + errorInfo.getTipCode() + "】";
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onError(errorInfo.getCode(),
                            errorMessage, errorInfo.getMessage());
                }
                break;
            // Any code outside 1 to 9 reaches the listener as error -1 with the detail "unKnow api
            // handler". A new message code therefore needs its own case, or it shows up as this
            // error.
            default:
                if (DrawAdManager.getListener(owner) != null) {
                    DrawAdManager.getListener(owner).onError(-1, "获取广告失败,请稍后重新获取【-1】",
                            "unKnow api handler");
                }
                break;
        }
        // Returning false tells Android's Handler.dispatchMessage that the message is not fully
        // handled, so the Handler's own handleMessage also runs after this callback.
        return false;
    }
}
