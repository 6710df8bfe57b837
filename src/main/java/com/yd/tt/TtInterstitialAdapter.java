/*
 * Loads a ByteDance express interstitial sized to the interstitial manager's width and height,
 * renders it, and shows it on the current activity on request. handle needs an activity to create
 * the loader; without one it fails with 7426 and stops. The first loaded ad is rendered, and only
 * a successful render sets ready and tells the listener the ad is ready. showInterstitialAd uses
 * up that flag. Show, click and dismiss are passed on to the interstitial listener, and destroy
 * releases the ad after the base cleanup.
 */
package com.yd.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.manager.AdViewInterstitialManager;
import com.yd.tt.config.TTAdManagerHolder;

import java.util.List;

/**
 * 穿山甲插屏: 渲染好后可展示
 */
public class TtInterstitialAdapter extends AdViewInterstitialAdapter implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    private TTNativeExpressAd interstitialAd;
    /**
     * True only between a successful render and the next show.
     */
    private boolean ready;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("tt_interstitial", TtInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            fail(7426, "interstitial needs an activity");
            return;
        }
        AdViewInterstitialManager interstitialManager = (AdViewInterstitialManager) manager;
        TTAdManagerHolder.newInstance().get().createAdNative(activity).loadInteractionExpressAd(new AdSlot.Builder().setCodeId(key)
                .setExpressViewAcceptedSize(interstitialManager.width, interstitialManager.height).build(), this);
    }

    @Override
    public boolean isIntersReady() {
        return ready;
    }

    @Override
    public void showInterstitialAd() {
        Activity activity = getActivity();
        if (!ready || activity == null) return;
        // Cleared before showing so the same rendered ad is not shown twice; isIntersReady then
        // returns false until another render succeeds.
        ready = false;
        interstitialAd.showInteractionExpressAd(activity);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        // Any other ads in the list are ignored; the first is kept in interstitialAd for show and
        // destroy.
        interstitialAd = ads.get(0);
        interstitialAd.setExpressInteractionListener(this);
        interstitialAd.render();
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        ready = true;
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        fail(code, message);
    }

    @Override
    public void onAdShow(View view, int type) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick("");
    }

    @Override
    public void onAdDismiss() {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
    }
}
