/*
 * Serves the "sh_banner" slot with one channel-rendered view. handle asks the native ad for a
 * single view, and the first loaded view goes to the app as the banner. Clicks go to the icon
 * listener, and errors go to fail.
 */
package com.yd.txsh;

import android.view.View;

import com.tencent.ep.shanhuad.adpublic.ads.ShanHuNativeAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewIconListener;

import java.util.List;

/**
 * 闪湖横幅: 一条渠道渲染的视图作横幅, 经视图广告回调交给应用
 */
public class ShBannerAdapter extends AdViewAdapter implements ShanHuNativeAd.Listener {

    /**
     * Run at registration so the registry can create this adapter for "sh_banner".
     */
    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("sh_banner", ShBannerAdapter.class);
    }

    @Override
    public void handle() {
        new ShanHuNativeAd(contextRef.get(), key, this).loadAds(1);
    }

    @Override
    public void onAdLoaded(List<View> adViews) {
        // Only the first view is used, matching the count of one requested in handle.
        if (listener != null) ((AdViewIconListener) listener).onAdDisplay(adViews.get(0));
    }

    @Override
    public void onAdShow(View adView) {
    }

    @Override
    public void onAdClicked(View adView) {
        if (listener != null) ((AdViewIconListener) listener).onAdClick("");
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }
}
