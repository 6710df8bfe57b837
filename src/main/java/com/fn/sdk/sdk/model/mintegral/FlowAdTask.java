/*
 * Runs on the UI thread and starts a native ad load; F23.fLowAd posts it only after init
 * succeeded. run() casts the listener, builds a NativeAdLoader with the adapter's SDK name,
 * channel and package name plus the monitor's param count, attaches the BaseAd as callback and
 * loads.
 */
package com.fn.sdk.sdk.model.mintegral;

import android.app.Activity;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.AdFlowCallback;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.NativeAdLoader;

public class FlowAdTask implements Runnable {

    public final F23 adapter;
    public final ChannelLoadListener adListener;

    public final Activity activity;
    public final String slotId;

    /**
     * 渠道配置
     */
    public final AdInfo config;

    public final BaseAd callback;

    public FlowAdTask(F23 adapter, ChannelLoadListener adListener, Activity context, String slotId, AdInfo unoConfig, BaseAd baseAd) {
        this.adapter = adapter;
        this.adListener = adListener;
        this.activity = context;
        this.slotId = slotId;
        this.config = unoConfig;
        this.callback = baseAd;
    }

    @Override
    public void run() {
        AdFlowCallback adFlowCallback = null;
        if (null != adListener) {
            // A non-null listener must be an AdFlowCallback, or this cast throws
            // ClassCastException on the UI thread. A null listener is passed on as null.
            adFlowCallback = (AdFlowCallback) adListener;
        }
        // This calls callback.getMonitor().getParamCount(), so the BaseAd must already hold a
        // monitor.
        NativeAdLoader loader = new NativeAdLoader(activity, adapter.getSdkName(), adapter.getChannel(), adapter.getPackageName(), slotId, config, callback.getMonitor().getParamCount(), adFlowCallback);
        loader.setCallback(callback);
        loader.createHandler().loadAd();


    }
}
