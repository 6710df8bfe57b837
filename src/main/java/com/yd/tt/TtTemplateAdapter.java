/*
 * Registers key tt_template for the native adapter's behavior and replaces the shared static
 * adNative, which TtNativeAdapter also uses, with one built from the given Context.
 */
package com.yd.tt;

import android.content.Context;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.tt.config.TTAdManagerHolder;

/**
 * 穿山甲模板广告: 与原生广告一样是渠道渲染的视图
 */
public class TtTemplateAdapter extends TtNativeAdapter {

    public static void load(AdViewAdRegistry registry, Context context) {
        adNative = TTAdManagerHolder.newInstance().get().createAdNative(context);
        registry.registerClass("tt_template", TtTemplateAdapter.class);
    }
}
