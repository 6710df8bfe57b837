/*
 * Requests one TopOn native ad for the adapter's key and hands its SDK-built view to the native
 * listener as a single-item list. handle creates ATNative with this adapter as the network
 * listener. When the ad loads, the adapter also becomes its event listener so clicks are passed
 * on. Load failures go to fail with code 7424.
 */
package com.yd.to;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.Collections;

/**
 * TopOn 原生广告: 一次一条渠道渲染的视图, 不足的数量由管理器向下一个渠道要
 */
public class TONativeAdapter extends AdViewAdapter implements ATNativeNetworkListener, ATNativeEventListener {
    private ATNative atNative;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("to_native", TONativeAdapter.class);
    }

    @Override
    public void handle() {
        atNative = new ATNative(contextRef.get(), key, this);
        atNative.makeAdRequest();
    }

    @Override
    public void onNativeAdLoaded() {
        NativeAd nativeAd = atNative.getNativeAd();
        // If no listener is attached or the SDK returns no ad, the result is dropped without
        // reporting a failure.
        if (listener == null || nativeAd == null) return;
        nativeAd.setNativeEventListener(this);
        ((AdViewNativeListener) listener).onAdDisplay(Collections.<YdNativePojo>singletonList(new ViewNativePojo(nativeAd.getAdView())));
    }

    @Override
    public void onNativeAdLoadFail(AdError error) {
        fail(7424, error.toString());
    }

    @Override
    public void onAdImpressed(ATAdInfo info) {
    }

    @Override
    public void onAdClicked(ATAdInfo info) {
        // Clicks are always reported at index 0, matching the single view delivered in
        // onNativeAdLoaded.
        if (listener != null) ((AdViewNativeListener) listener).onAdClick(0, "");
    }
}
