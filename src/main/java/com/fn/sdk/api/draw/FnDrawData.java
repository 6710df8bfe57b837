/*
 * One draw video ad: channel type, the channel's own ad object typed as T, its position and its
 * view, each set through a setter.
 */
package com.fn.sdk.api.draw;

import android.view.View;

/**
 * 一条 draw 视频广告: 渠道类型, 渠道的广告对象, 在列表中的位置和广告视图
 */
public class FnDrawData<T> {
    private int type;
    /**
     * T is the channel's ad class; getItem returns it without a cast.
     */
    private T item;
    private int position;
    /**
     * All fields default to 0 or null until their setters run.
     */
    private View itemView;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}
