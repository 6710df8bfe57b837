/*
 * Passes the cloud interstitial loader's interaction events to the InterstitialAdProvider's
 * AdCallback, with the provider's AdInfo attached. Click, close and show each go to the matching
 * callback method when a callback is set. The action event is only logged.
 */
package com.fn.sdk.library;

import com.alibaba.sdk.android.cloudcode.InterstitialAdLoader;

/**
 * 插屏广告交互事件监听器
 */
public class InterstitialInteractListener implements InterstitialAdLoader.AdInteractListener {

    public final InterstitialAdProvider owner;

    public InterstitialInteractListener(InterstitialAdProvider owner) {
        this.owner = owner;
    }

    /**
     * 广告点击
     */
    @Override
    public void a() {
        SdkLog.logDebugWithTag(InterstitialAdProvider.getTag(owner), "onClicked");
        // With a null AdCallback the event is logged but dropped; the close and show handlers
        // below behave the same way.
        if (InterstitialAdProvider.getAdCallback(owner) != null) {
            InterstitialAdProvider.getAdCallback(owner).onAdClicked(InterstitialAdProvider.getAdInfo(owner));
        }
    }

    /**
     * 广告交互动作
     */
    @Override
    public void a(int action, int position) {
        // Action and position are logged as integers and not forwarded.
        SdkLog.logDebugWithTag(InterstitialAdProvider.getTag(owner), String.format("onAction: %d, %d", action, position));
    }

    /**
     * 广告关闭
     */
    @Override
    public void b() {
        SdkLog.logDebugWithTag(InterstitialAdProvider.getTag(owner), "onClosed");
        if (InterstitialAdProvider.getAdCallback(owner) != null) {
            InterstitialAdProvider.getAdCallback(owner).onAdDismissed(InterstitialAdProvider.getAdInfo(owner));
        }
    }

    /**
     * 广告展示
     */
    @Override
    public void c() {
        SdkLog.logDebugWithTag(InterstitialAdProvider.getTag(owner), "onShowed");
        if (InterstitialAdProvider.getAdCallback(owner) != null) {
            // A show maps to onAdOpened, the same method AdCallbackImpl uses for its show event.
            InterstitialAdProvider.getAdCallback(owner).onAdOpened(InterstitialAdProvider.getAdInfo(owner));
        }
    }

}
