/*
 * Splash variant under "gdt_screen" that reuses the parent's loading and callbacks but builds the
 * splash with the screen manager's own skip view.
 */
package com.yd.gdt;

import com.qq.e.ads.splash.SplashAD;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.manager.AdViewScreenManager;

/**
 * 广点通开屏: 用开屏管理器给的跳过按钮
 */
public class GdtScreenAdapter extends GdtSpreadAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_screen", GdtScreenAdapter.class);
    }

    @Override
    SplashAD createSplash(AdViewScreenManager screenManager) {
        return new SplashAD(contextRef.get(), screenManager.skipView, key, this, screenManager.maxTimeoutMs);
    }
}
