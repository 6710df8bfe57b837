/*
 * Registers the template adapter's loading and callbacks under the "gdt_drawvideo" key.
 */
package com.yd.gdt;

import com.yd.base.adapter.AdViewAdRegistry;

/**
 * 广点通 draw 视频: 渠道按模板广告给出, 与模板广告同样加载
 */
public class GdtDrawVideoAdapter extends GdtTemplateAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_drawvideo", GdtDrawVideoAdapter.class);
    }
}
