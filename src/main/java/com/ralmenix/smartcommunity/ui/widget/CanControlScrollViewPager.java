/*
 * Lets finger swiping be switched off with setCanScroll, while setCurrentItem, which is not
 * overridden, still changes pages.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手指左右滑动的 ViewPager
 */
public class CanControlScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public CanControlScrollViewPager(Context context) {
        super(context);
    }

    public CanControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, both methods return false without calling super, so the pager
        // neither takes touches from its children nor drags pages.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
