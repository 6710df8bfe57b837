package com.yd.s2s;

import com.yd.base.adapter.AdViewAdRegistry;

/**
 * s2s draw 视频: 平台广告与 s2s 原生广告同样交给应用
 */
public class S2SDrawVideoAdpter extends S2SNativeAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_drawvideo", S2SDrawVideoAdpter.class);
    }
}
