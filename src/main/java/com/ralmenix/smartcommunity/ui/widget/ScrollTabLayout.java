/*
 * A TabLayout that forwards each scroll change of its tab strip to at most one listener, passing
 * itself and the new and old offsets in the argument order of View.onScrollChanged.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向滚动时回调滚动位置的 TabLayout
 */
public class ScrollTabLayout extends TabLayout {

    /**
     * A single slot: setting a new listener replaces the old one, and null turns forwarding off.
     */
    private ScrollTabListener scrollTabListener;

    public ScrollTabLayout(Context context) {
        super(context);
    }

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTabListener(ScrollTabListener scrollTabListener) {
        this.scrollTabListener = scrollTabListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // TabLayout's own handling runs before the callback; with no listener nothing more
        // happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollTabListener != null) {
            scrollTabListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollTabListener {
        /**
         * Same parameter order as the platform's View.OnScrollChangeListener.
         */
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
