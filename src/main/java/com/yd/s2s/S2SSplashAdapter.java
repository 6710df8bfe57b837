package com.yd.s2s;

import com.yd.base.adapter.AdViewAdRegistry;

/**
 * s2s 的开屏 (spread): 与 s2s 开屏同样展示平台广告
 */
public class S2SSplashAdapter extends S2SScreenAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_spread", S2SSplashAdapter.class);
    }
}
