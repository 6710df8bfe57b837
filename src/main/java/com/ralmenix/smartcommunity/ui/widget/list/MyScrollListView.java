/*
 * List view for use inside a ScrollView that measures itself tall enough to show every row, so the
 * outer scroller does all the scrolling.
 */
package com.ralmenix.smartcommunity.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 放在 ScrollView 中使用的列表，高度展开到显示全部项
 */
public class MyScrollListView extends ListView {

    public MyScrollListView(Context context) {
        super(context);
    }

    public MyScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置适配器，列表随内容展开
     */
    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes ListView measure all of its rows. Shifting right by two
        // keeps the size within the bits a MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
