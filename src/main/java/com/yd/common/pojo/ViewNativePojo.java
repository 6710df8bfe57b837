/*
 * Wraps a view the network already rendered, so render and click binding do nothing; the only work
 * is placing that view in the app's container.
 */
package com.yd.common.pojo;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 渠道自己渲染的原生广告 (模板, draw 视频, 信息流): 渠道给的视图, 点击和曝光由渠道处理
 */
public class ViewNativePojo extends YdNativePojo {
    private final View adView;

    public ViewNativePojo(View adView) {
        this.adView = adView;
    }

    @Override
    public void render() {
    }

    @Override
    public void bindClickViews(List<View> views) {
    }

    /**
     * 把广告视图放进应用给的容器
     */
    @Override
    public void bindViewGroup(ViewGroup group) {
        if (adView.getParent() == group) return;
        // A view can have only one parent, and Android throws if it is added while still attached
        // elsewhere, so it is detached first.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        group.addView(adView);
    }

    @Override
    public View getAdView() {
        return adView;
    }
}
