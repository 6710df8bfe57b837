package com.yd.txsh.js;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.s2s.S2STemplateAdapter;

/**
 * 闪湖 js 模板广告: 不用渠道 SDK, 由广告服务器给出, 与 s2s 模板广告同样加载
 */
public class SHJSTemplateAdapter extends S2STemplateAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("shjs_template", SHJSTemplateAdapter.class);
    }
}
