/*
 * Reuses the native adapter's slot building and result handling but loads express draw-feed ads,
 * creating a new ad loader from the adapter's context on every load.
 */
package com.yd.tt;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.tt.config.TTAdManagerHolder;

/**
 * 穿山甲 draw 视频: 竖版视频的模板视图, 按原生广告交给应用
 */
public class TtDrawVideoAdapter extends TtNativeAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("tt_drawvideo", TtDrawVideoAdapter.class);
    }

    @Override
    void loadAds(AdSlot slot) {
        TTAdManagerHolder.newInstance().get().createAdNative(contextRef.get()).loadExpressDrawFeedAd(slot, this);
    }
}
