/*
 * Grid layout manager that reports it cannot scroll vertically, so the list using it does not
 * scroll its own content vertically.
 */
package com.ralmenix.smartcommunity.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不能竖直滚动的 GridLayoutManager，用于嵌在可滚动页面中的网格
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
