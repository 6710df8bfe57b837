/*
 * A ViewPager whose auto-scroll is driven by message 1 on an AutoPagerHandler. startAutoScroll
 * schedules that message 4000 ms ahead and stopAutoScroll cancels it. Attaching to or detaching
 * from a window does the same, unless disableAutoStart was called first. Touch handling records
 * whether a finger is down and when the pager was last touched, and setPageCount turns swiping and
 * looping off when there are fewer than two pages.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片轮播（自动轮播 + 手动滑动）
 */
public class AutoViewPager extends ViewPager {
    private static final int SCROLL_INTERVAL = 4000;
    private Handler autoScrollHandler = new AutoPagerHandler(this);

    boolean loopEnabled = true;
    long lastTouchTime;
    private boolean canScroll = true;
    private boolean isTouching = false;
    OnLoopStateListener stateListener;

    private boolean autoStartEnabled = true;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTouching() {
        return isTouching;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
        }
        // Called on every event, so a scrolling parent cannot take over a gesture that started on
        // the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoScroll() {
        // Removing any pending message first means repeated calls restart the 4000 ms wait instead
        // of queueing several scroll messages.
        autoScrollHandler.removeMessages(1);
        autoScrollHandler.sendEmptyMessageDelayed(1, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStartEnabled) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoStartEnabled) {
            stopAutoScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager never intercepts, so touches go to its child pages.
        if (!canScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Stored as wall-clock milliseconds; ACTION_UP does not update it.
            lastTouchTime = System.currentTimeMillis();
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void disableAutoStart() {
        this.autoStartEnabled = false;
    }

    public void setPageCount(int count) {
        // For example, a count of 0 or 1 disables both swiping and looping, and a count of 2 or
        // more enables both.
        this.setCanScroll(count > 1);
        this.setLoopEnabled(count > 1);
    }

    public void setStateListener(OnLoopStateListener listener) {
        this.stateListener = listener;
    }

    public interface OnLoopStateListener {
        void onStateChanged(boolean loopEnabled);
    }

}
