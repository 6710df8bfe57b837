/*
 * Adapts UPushAdApi.AdCallback events to the SDK's AdCallback. getInstance creates one shared
 * holder on first use and reuses it, and setCallback installs the target. Each override forwards
 * to that target only when one is set, so events that arrive before setCallback are dropped.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.AdCallback;
import com.umeng.message.api.UPushAdApi;

public class AdCallbackHolder extends UPushAdApi.AdCallback {

    public AdCallback callback;
    public static AdCallbackHolder INSTANCE;

    public static AdCallbackHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdCallbackHolder();
        }
        return INSTANCE;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Click events become onClicked; the ad type is not passed on.
     */
    public void a(UPushAdApi.AdType type) {
        if (getCallback() != null) {
            getCallback().onClicked();
        }
    }

    public void a(UPushAdApi.AdType type, String msg) {
        if (getCallback() != null) {
            getCallback().onFailure(msg);
        }
    }

    public void b(UPushAdApi.AdType type) {
        if (getCallback() != null) {
            getCallback().onShow();
        }
    }
}
