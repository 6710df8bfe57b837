/*
 * Splash adapter under "gro_spread": handle loads with the current activity, and on a successful
 * load the ad is shown in the screen manager's container. After that, show, click and dismissal
 * are passed on.
 */
package com.yd.gro;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.splash.TTSplashAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * GroMore 开屏: 加载好后在开屏管理器的容器里展示
 */
public class TTGroSpreadAdapter extends AdViewAdapter implements TTSplashAd.Listener {
    private TTSplashAd splashAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gro_spread", TTGroSpreadAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            fail(7426, "splash needs an activity");
            return;
        }
        splashAd = new TTSplashAd(activity, key, this);
        splashAd.loadAd();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // The container is read when the load returns, not in handle, so it must be set by then.
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        // With no listener, the loaded ad is never shown and nothing is reported.
        if (listener == null) return;
        if (container == null) {
            fail(7426, "splash needs a container view");
            return;
        }
        // Any views already in the container are cleared first so the splash is shown alone.
        container.removeAllViews();
        splashAd.showAd(container);
    }

    @Override
    public void onSplashAdLoadFail(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdShow() {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void onAdDismiss() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }
}
