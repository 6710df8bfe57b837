/*
 * Loads a TopOn splash ad for the adapter's key. The override that takes a boolean shows it on the
 * current activity inside the screen manager's container. handle creates the ATSplashAd with this
 * adapter as listener. The other overrides pass display, click and close to the screen listener,
 * or pass an AdError to fail with code 7424.
 */
package com.yd.to;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * TopOn 开屏: 加载好后在开屏管理器的容器里展示
 */
public class TOSpreadAdapter extends AdViewAdapter implements ATSplashAdListener {
    private ATSplashAd splashAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("to_spread", TOSpreadAdapter.class);
    }

    @Override
    public void handle() {
        splashAd = new ATSplashAd(contextRef.get(), key, this);
        splashAd.loadAd();
    }

    /**
     * 加载成功
     */
    @Override
    public void a(boolean flag) {
        Activity activity = getActivity();
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        // A missing listener or activity ends the call silently; only a missing container is
        // reported, as failure 7426.
        if (listener == null || activity == null) return;
        if (container == null) {
            fail(7426, "splash needs a container view");
            return;
        }
        // The container is emptied first so the splash is its only child.
        container.removeAllViews();
        splashAd.show(activity, container);
    }

    @Override
    public void a() {
    }

    /**
     * 加载失败
     */
    @Override
    public void a(AdError error) {
        fail(7424, error.toString());
    }

    /**
     * 已展示
     */
    @Override
    public void b(ATAdInfo info) {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    /**
     * 点击
     */
    @Override
    public void a(ATAdInfo info) {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    /**
     * 关闭
     */
    @Override
    public void a(ATAdInfo info, IATSplashEyeAd eyeAd) {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }
}
