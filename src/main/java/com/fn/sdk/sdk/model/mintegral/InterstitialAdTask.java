/*
 * Runs on the UI thread and starts an interstitial ad; F23.interstitialAd posts it only after init
 * succeeded. run() casts the listener, builds an MBridgeInterstitialAd with the adapter's
 * identifiers, slot id and config, attaches the BaseAd as callback and calls initAd, then loadAd.
 */
package com.fn.sdk.sdk.model.mintegral;

import android.app.Activity;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.MBridgeInterstitialAd;

public class InterstitialAdTask implements Runnable {
    public final F23 adapter;
    public final ChannelLoadListener adListener;

    public final Activity activity;
    public final String slotId;

    /**
     * 渠道配置
     */
    public final AdInfo config;

    public final BaseAd callback;

    public InterstitialAdTask(F23 adapter, ChannelLoadListener adListener, Activity context, String slotId, AdInfo unoConfig, BaseAd baseAd) {
        this.adapter = adapter;
        this.adListener = adListener;
        this.activity = context;
        this.slotId = slotId;
        this.config = unoConfig;
        this.callback = baseAd;
    }

    @Override
    public void run() {

        AdEventCallback adEventListener = null;
        if (null != adListener) {
            // A non-null listener must be an AdEventCallback, or this cast throws
            // ClassCastException on the UI thread. A null listener is passed on as null.
            adEventListener = (AdEventCallback) adListener;
        }
        MBridgeInterstitialAd mMBridgeInterstitialAd = new MBridgeInterstitialAd(activity, adapter.getSdkName(), adapter.getChannel(), adapter.getPackageName(), slotId, config, adEventListener);
        mMBridgeInterstitialAd.setCallback(callback);
        mMBridgeInterstitialAd.initAd().loadAd();
    }
}
