/*
 * Loads a Sigmob splash ad for the adapter's key and, once the load succeeds, shows it inside the
 * screen manager's container view. handle creates the WindSplashAD with this adapter as its
 * listener, so every later callback runs on this same instance and uses the shared splashAD field.
 * Display, click and close callbacks are passed on to the screen listener. Load errors and show
 * errors go to fail with the SDK's code and message.
 */
package com.yd.sb;

import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * Sigmob 开屏: 加载好后在开屏管理器的容器里展示
 */
public class SBSpreadAdapter extends AdViewAdapter implements WindSplashADListener {
    private WindSplashAD splashAD;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("sb_spread", SBSpreadAdapter.class);
    }

    @Override
    public void handle() {
        // splashAD must be assigned before loadAd, because c later calls show on this field.
        splashAD = new WindSplashAD(new WindSplashAdRequest(key, null, null), this);
        splashAD.loadAd();
    }

    /**
     * 加载成功
     */
    @Override
    public void c(String placementId) {
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        if (listener == null) return;
        if (container == null) {
            fail(7426, "splash needs a container view");
            return;
        }
        // Empties the container first so the splash is the only view in it.
        container.removeAllViews();
        splashAD.show(container);
    }

    /**
     * 加载失败
     */
    @Override
    public void a(WindAdError error, String placementId) {
        fail(error.getErrorCode(), error.getMessage());
    }

    /**
     * 已展示
     */
    @Override
    public void a(String placementId) {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    /**
     * 展示失败
     */
    @Override
    public void b(WindAdError error, String placementId) {
        fail(error.getErrorCode(), error.getMessage());
    }

    /**
     * 点击
     */
    @Override
    public void b(String placementId) {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void e(String placementId) {
    }

    /**
     * 关闭
     */
    @Override
    public void d(String placementId) {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }
}
