/*
 * List view for use inside a ScrollView that expands to show every row and tracks whether it is
 * flinging. Adapters read that state through isScrolling, passing their parent view.
 */
package com.ralmenix.smartcommunity.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 放在 ScrollView 中使用的列表，高度展开到显示全部项；记录自身是否正在滚动，
 * 适配器据此在快速滚动时推迟加载图片。
 */
public class ScrollListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * True only in the fling state; touch scrolling and idle both leave it false.
     */
    private boolean scrolling = false;

    public ScrollListView(Context context) {
        this(context, null);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself means a later setOnScrollListener call replaces this listener, and
        // the scrolling flag then stops updating.
        setOnScrollListener(this);
    }

    /**
     * @param view 适配器 getView 收到的 parent
     */
    public static boolean isScrolling(View view) {
        return view instanceof ScrollListView && ((ScrollListView) view).scrolling;
    }

    /**
     * 内容变化后重新测量，展开到新的高度
     */
    public void refresh() {
        // requestLayout triggers a new measure, so the list grows or shrinks to fit its new row
        // count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrolling = scrollState == SCROLL_STATE_FLING;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
