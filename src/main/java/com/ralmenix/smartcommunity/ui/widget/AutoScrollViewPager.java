/*
 * Turns the page every interval milliseconds while auto-scroll is on, using a main-thread handler
 * that reposts scrollTask after each step. dispatchTouchEvent pauses scrolling when a finger goes
 * down and resumes it on up or cancel. It reports a tap when the finger moved under 10 px on both
 * axes. swipeEnabled and slideBorderMode restrict manual swiping. Scrolling starts only after
 * startAutoScroll, and detaching from the window drops pending steps.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：每隔 interval 毫秒翻到下一页，cycle 时末页之后回到首页；
 * 手指按住时可暂停；轻点回调 OnSingleTouchListener。
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * 0：到达边界时照常滑动；1：到达边界时不再滑动
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;

    /**
     * Delay in milliseconds between automatic steps; a new value applies from the next posting.
     */
    private long interval = 4000;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean borderAnimation = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private double scrollDurationFactor = 1.0;
    private boolean autoScroll = false;
    /**
     * Set only when a touch paused an active auto-scroll, so a release restarts scrolling only if
     * it was running at touch time.
     */
    private boolean stoppedByTouch = false;
    private boolean swipeEnabled = true;
    /**
     * Finger-down position, used both to detect a tap and to judge the swipe direction in
     * onTouchEvent.
     */
    private float downX;
    private float downY;
    private OnSingleTouchListener onSingleTouchListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every step, so once started it runs until removed, even when scrollOnce
     * changes nothing.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from queuing two tasks, which would double the
        // scrolling rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * 回到第一页
     */
    public void resetScroll() {
        setCurrentItem(0, false);
    }

    private void scrollOnce() {
        // With no adapter or a single page there is nothing to move to, though the task keeps
        // rescheduling.
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        // Example: with 3 pages on page 2, next is 3, past the end; with cycle on it jumps to page
        // 0, animated only if borderAnimation is set, and with cycle off it stays.
        int next = getCurrentItem() + 1;
        if (next >= getAdapter().getCount()) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    /**
     * 只能自动翻页，手指不能左右滑动
     */
    public void setNoScroll() {
        swipeEnabled = false;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public int getCurrentShowItem() {
        return getCurrentItem();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (stopScrollWhenTouch && autoScroll) {
                    stoppedByTouch = true;
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100,50) and up at (105,58) counts as a tap, while up at
                // (112,50) does not.
                if (Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10 && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on up by fall-through and on cancel, so a paused carousel restarts
                // however the gesture ends, with a fresh full interval.
                if (stoppedByTouch) {
                    stoppedByTouch = false;
                    startAutoScroll();
                }
                break;
            default:
                break;
        }
        // Every event is still passed on, so tracking the touch never blocks the pager's own
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while swiping is off leaves the gesture to the child views.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            // Consuming the event while swiping is off keeps the touch but never moves a page.
            return true;
        }
        // Any mode other than SLIDE_BORDER_MODE_NONE turns on edge blocking, and direction is
        // judged against downX from the last down event.
        if (slideBorderMode != SLIDE_BORDER_MODE_NONE && getAdapter() != null) {
            // At either end the swipe that would leave the pages is swallowed.
            boolean atStart = getCurrentItem() == 0 && ev.getX() > downX;
            boolean atEnd = getCurrentItem() == getAdapter().getCount() - 1 && ev.getX() < downX;
            if (atStart || atEnd) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps would otherwise keep firing after the view leaves the window.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * 轻点（没有滑动）时回调
     */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
