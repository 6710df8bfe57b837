/*
 * Loads a ByteDance express banner sized to the icon manager's width and height, renders it, and
 * passes the rendered view to the icon listener. The static adNative is created in load from the
 * given Context and shared by every instance, so load must run before any handle call. The first
 * ad in the loaded list is kept, given this adapter as interaction listener and rendered. A
 * successful render delivers the view, and load or render errors go to fail.
 */
package com.yd.tt;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewIconListener;
import com.yd.base.manager.AdViewIconManager;
import com.yd.tt.config.TTAdManagerHolder;

import java.util.List;

/**
 * 穿山甲横幅: 渲染好的横幅视图经视图广告回调交给应用
 */
public class TtBannerAdapter extends AdViewAdapter implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * 注册时用给的 Context 建立
     */
    private static TTAdNative adNative;
    private TTNativeExpressAd bannerAd;

    public static void load(AdViewAdRegistry registry, Context context) {
        adNative = TTAdManagerHolder.newInstance().get().createAdNative(context);
        registry.registerClass("tt_banner", TtBannerAdapter.class);
    }

    @Override
    public void handle() {
        AdViewIconManager iconManager = (AdViewIconManager) manager;
        adNative.loadBannerExpressAd(new AdSlot.Builder().setCodeId(key)
                .setExpressViewAcceptedSize(iconManager.width, iconManager.height).build(), this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A missing or empty list is reported as failure 7424 instead of being left pending.
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        // Only the first ad is used even if more are returned; it is stored so destroy can release
        // it.
        bannerAd = ads.get(0);
        bannerAd.setExpressInteractionListener(this);
        bannerAd.render();
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (listener != null) ((AdViewIconListener) listener).onAdDisplay(view);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        fail(code, message);
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (listener != null) ((AdViewIconListener) listener).onAdClick("");
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerAd != null) bannerAd.destroy();
    }
}
