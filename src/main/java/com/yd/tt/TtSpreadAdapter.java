/*
 * Loads a ByteDance splash ad for the adapter's key, with the manager's maxTimeoutMs as a limit,
 * and places its view in the screen manager's container. The static adNative comes from load and
 * is shared by every instance, so load must run first. When the ad loads, the adapter becomes its
 * interaction listener. Display and click are passed on, and both skip and time-over end as
 * onAdSkipped.
 */
package com.yd.tt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;
import com.yd.tt.config.TTAdManagerHolder;

/**
 * 穿山甲开屏: 开屏视图放进开屏管理器的容器
 */
public class TtSpreadAdapter extends AdViewAdapter implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    /**
     * 注册时用给的 Context 建立
     */
    private static TTAdNative adNative;

    public static void load(AdViewAdRegistry registry, Context context) {
        adNative = TTAdManagerHolder.newInstance().get().createAdNative(context);
        registry.registerClass("tt_spread", TtSpreadAdapter.class);
    }

    @Override
    public void handle() {
        // The third argument is the manager's maxTimeoutMs; onTimeout turns an expiry into failure
        // 7423.
        adNative.loadSplashAd(new AdSlot.Builder().setCodeId(key).build(), this, manager.maxTimeoutMs);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        if (listener == null) return;
        if (container == null) {
            fail(7426, "splash needs a container view");
            return;
        }
        // The interaction listener is attached before the view is added, so display and click
        // events from the shown splash reach this adapter.
        ad.setSplashInteractionListener(this);
        container.removeAllViews();
        container.addView(ad.getSplashView());
    }

    @Override
    public void onTimeout() {
        fail(7423, "splash load timeout");
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdShow(View view, int type) {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void onAdSkip() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }

    @Override
    public void onAdTimeOver() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }
}
