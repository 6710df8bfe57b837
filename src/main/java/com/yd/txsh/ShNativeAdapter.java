/*
 * Delivers channel-rendered views as native ads for "sh_native". handle requests as many views as
 * the native manager's adCount, and each loaded view is wrapped in a ViewNativePojo for the
 * listener. The views are kept so that a later click can be reported by its position in that list.
 */
package com.yd.txsh;

import android.view.View;

import com.tencent.ep.shanhuad.adpublic.ads.ShanHuNativeAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪湖原生广告: 渠道渲染的视图, 按原生广告交给应用
 */
public class ShNativeAdapter extends AdViewAdapter implements ShanHuNativeAd.Listener {
    /**
     * Starts empty and is replaced on each non-empty load; onAdClicked looks views up here.
     */
    private List<View> adViews = new ArrayList<>();

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("sh_native", ShNativeAdapter.class);
    }

    @Override
    public void handle() {
        new ShanHuNativeAd(contextRef.get(), key, this).loadAds(((AdViewNativeManager) manager).adCount);
    }

    @Override
    public void onAdLoaded(List<View> views) {
        // With no listener the result is dropped, and any earlier views stay in place.
        if (listener == null) return;
        if (views == null || views.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        adViews = views;
        List<YdNativePojo> pojos = new ArrayList<>();
        for (View view : views) {
            pojos.add(new ViewNativePojo(view));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onAdShow(View adView) {
    }

    @Override
    public void onAdClicked(View adView) {
        // indexOf gives the clicked view's position in the loaded list. For example, the second of
        // [A, B] reports 1, and a view not in the list reports -1.
        if (listener != null) ((AdViewNativeListener) listener).onAdClick(adViews.indexOf(adView), "");
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }
}
