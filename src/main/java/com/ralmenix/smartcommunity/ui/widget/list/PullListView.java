/*
 * Adds no behaviour of its own: both constructors pass straight to XListView, so it acts exactly
 * like its parent.
 */
package com.ralmenix.smartcommunity.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的下拉刷新列表，行为同 XListView
 */
public class PullListView extends XListView {

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
