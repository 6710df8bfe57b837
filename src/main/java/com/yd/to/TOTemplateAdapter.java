/*
 * Registers key to_template for the TopOn native adapter's behavior, delivering the same
 * SDK-rendered view.
 */
package com.yd.to;

import com.yd.base.adapter.AdViewAdRegistry;

/**
 * TopOn 模板广告: 与原生广告一样是渠道渲染的视图
 */
public class TOTemplateAdapter extends TONativeAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("to_template", TOTemplateAdapter.class);
    }
}
