/*
 * One feed ad: the channel type, fixed at construction, and its rendered view, set later through
 * setViews.
 */
package com.fn.sdk.api.flow.model;

import android.view.View;

/**
 * 一条信息流广告: 渠道类型和渲染好的广告视图
 */
public class FnFlowData {
    private final int type;
    /**
     * Null until setViews is called.
     */
    private View views;

    public FnFlowData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public View getViews() {
        return views;
    }

    public void setViews(View views) {
        this.views = views;
    }
}
