/*
 * Splash adapter under "gdt_spread": handle checks for the screen manager's container, builds the
 * splash through createSplash and lets the network fetch and show it there. The network's events
 * are then passed on as display, countdown, click, dismissal or failure.
 */
package com.yd.gdt;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * 广点通开屏: 渠道自己的跳过按钮, 放进开屏管理器的容器
 */
public class GdtSpreadAdapter extends AdViewAdapter implements SplashADListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_spread", GdtSpreadAdapter.class);
    }

    @Override
    public void handle() {
        AdViewScreenManager screenManager = (AdViewScreenManager) manager;
        // Without a container there is nowhere to show, so fail is called with code 7426 before
        // any request.
        if (screenManager.viewGroup == null) {
            fail(7426, "splash needs a container");
            return;
        }
        createSplash(screenManager).fetchAndShowIn(screenManager.viewGroup);
    }

    /**
     * Package-private hook that the subclass overrides to pass its own skip view; the timeout
     * comes from the manager.
     */
    SplashAD createSplash(AdViewScreenManager screenManager) {
        return new SplashAD(contextRef.get(), key, this, screenManager.maxTimeoutMs);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADPresent() {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Milliseconds become whole seconds, truncated: 4999 ms left reports 4.
        if (listener != null) ((AdViewScreenListener) listener).onAdTick((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onADClicked() {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void onADDismissed() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }
}
