/*
 * Runs on the UI thread and starts a full-screen video ad; F23.fullScreenVideoAd posts it once the
 * init flag is true. run() builds a MintegralInterstitialVideoAd from the activity, the adapter's
 * SDK name, channel and package name, the slot id, the config and the cast listener. It then calls
 * initAd and loadAd in that order on the returned object.
 */
package com.fn.sdk.sdk.model.mintegral;

import android.app.Activity;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.FullScreenVideoEventListener;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.MintegralInterstitialVideoAd;

public class FullScreenVideoAdTask implements Runnable {

    public final F23 adapter;
    public final ChannelLoadListener adListener;

    public final Activity activity;
    public final String slotId;

    /**
     * 渠道配置
     */
    public final AdInfo config;

    public final BaseAd callback;

    public FullScreenVideoAdTask(F23 adapter, ChannelLoadListener adListener, Activity context, String slotId, AdInfo unoConfig, BaseAd baseAd) {
        this.adapter = adapter;
        this.adListener = adListener;
        this.activity = context;
        this.slotId = slotId;
        this.config = unoConfig;
        this.callback = baseAd;
    }

    @Override
    public void run() {

        FullScreenVideoEventListener adEventListener = null;
        if (null != adListener) {
            // A non-null listener must be a FullScreenVideoEventListener, or this cast throws on the UI
            // thread. A null listener is passed on as null.
            adEventListener = (FullScreenVideoEventListener) adListener;
        }
        MintegralInterstitialVideoAd mintegralInterstitialVideoAd = new MintegralInterstitialVideoAd(activity, adapter.getSdkName(), adapter.getChannel(), adapter.getPackageName(), slotId, config, adEventListener);
        // The callback is attached before initAd and loadAd, so the ad object holds it when
        // loading begins.
        mintegralInterstitialVideoAd.setCallback(callback);
        mintegralInterstitialVideoAd.initAd().loadAd();
    }
}
