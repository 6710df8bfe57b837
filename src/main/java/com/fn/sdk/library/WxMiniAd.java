/*
 * Opens a WeChat mini program through a singleton. load stores the activity, app id and listener,
 * then asks WxMiniInitializer for the target, and the result arrives in WxMiniCallback.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.api.wxmini.FnWxMiniListener;

public class WxMiniAd extends AdBase<FnWxMiniListener> {
    public Activity activity;
    public String appId;
    public FnWxMiniListener listener;

    /**
     * Created on the first getInstance call; each load replaces the stored activity, app id and
     * listener.
     */
    public static WxMiniAd instance;

    public static FnWxMiniListener getListener(WxMiniAd ad) {
        return ad.listener;
    }

    public static Activity getActivity(WxMiniAd ad) {
        return ad.activity;
    }

    public static WxMiniAd getInstance() {
        if (instance == null) {
            instance = new WxMiniAd();
        }
        return instance;
    }

    public void load(Activity activity, ViewGroup container, String appId, FnWxMiniListener wxMiniListener) {
        this.activity = activity;
        this.appId = appId;
        this.listener = wxMiniListener;

        loadAd();
    }

    public final void loadAd() {
        WxMiniInitializer.initApplet(activity, appId, new WxMiniCallback(this));
    }
}
