/*
 * CPU content result: the channel type, fixed at construction, and the content view, set later
 * through setViews.
 */
package com.fn.sdk.api.cpu.model;

import android.view.View;

/**
 * 内容联盟(CPU)广告: 渠道类型和内容视图
 */
public class FnCpuData {
    private final int type;
    /**
     * Null until setViews is called.
     */
    private View views;

    public FnCpuData(int type) {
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
