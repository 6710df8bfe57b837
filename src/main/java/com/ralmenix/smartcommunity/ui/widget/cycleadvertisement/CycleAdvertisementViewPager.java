/*
 * ViewPager that auto-advances banner pages every three seconds and wraps past the end copies that
 * CycleAdvertisementAdapter adds. A single-thread scheduled executor runs ScrollTask, which posts
 * a message to MyHandler. The handler increments pageIndex and calls scrollOnce, which jumps
 * indexes outside 1..n back into range without animation. Auto-scroll stops when a drag starts and
 * restarts when scrolling goes idle. It also stops on detach and restarts on attach if it was
 * running. A touch listener reports movements under 20 pixels as single taps.
 */
package com.ralmenix.smartcommunity.ui.widget.cycleadvertisement;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CycleAdvertisementViewPager extends ViewPager {
    private final String TAG = CycleAdvertisementViewPager.class.getSimpleName();

    /**
     * Both the initial delay and the period of the scheduled task, in seconds.
     */
    private static final int AUTO_SCROLL_TIME = 3;

    /**
     * 是否开启定时自动轮播
     */
    private boolean enableSmartAuto;

    /**
     * 自动轮波的定时器
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Volatile because ScrollTask reads it on the executor thread while the UI code writes it.
     */
    volatile boolean isTaskRun = false;

    /**
     * Remembers across a detach whether auto-scroll was running, so onAttachedToWindow can resume
     * it.
     */
    private boolean mRunBeforeDetach = false;

    private OnChangeListener mOnChangeListener = null;

    /**
     * Created during construction, so its messages run on that thread's looper.
     */
    Handler mHandler = new MyHandler(this);

    /**
     * Milliseconds within which a repeated scrollOnce call is ignored.
     */
    long MIN_SCROLL_INTERVAL = 100;

    /**
     * Target page; 1 is the first real item when the adapter adds a leading wrap copy.
     */
    int pageIndex = 1;

    PointF mDownPoint = new PointF();

    private boolean mIsTouching;

    /**
     * Set in the constructor, so scrollOnce calls within 100 ms of construction are ignored.
     */
    private long mBeforeScrollTime = 0;

    private boolean mCanScroll = true;
    private OnSingleTouchListener mOnSingleTouchListener;
    private Context mContext;

    private void scrollOnce() {
        // Throttle: the page listener can call this on every onPageScrolled frame, and without it
        // each frame would reissue setCurrentItem.
        if (System.currentTimeMillis() - mBeforeScrollTime <= MIN_SCROLL_INTERVAL) {
            return;
        }

        mBeforeScrollTime = System.currentTimeMillis();

        // Only in-range moves animate. With 3 items (pages 0..4), pageIndex 4 jumps to page 1 and
        // pageIndex 0 jumps to page 3, both without animation, so the wrap copies are passed over
        // unseen.
        boolean smooth = pageIndex > 0 && pageIndex <= getAdapterDatasSize();
        if (pageIndex <= 0) {
            pageIndex = getAdapterDatasSize();
        } else if (pageIndex >= getAdapterDatasSize() + 1) {
            pageIndex = 1;
        }

        if (mOnChangeListener != null) {
            // Reports the data index: page 1 maps to item 0.
            mOnChangeListener.onChange(pageIndex - 1);
        }

        setCurrentItem(pageIndex, smooth);
    }

    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread. It only posts, so pageIndex is bumped and scrollOnce runs
            // on the looper thread of the handler created with this view.
            synchronized (this) {
                // A tick arriving after stopAutoScroll posts nothing. A message already posted is
                // still handled and advances one page.
                if (!isTaskRun) {
                    return;
                }
                mHandler.obtainMessage().sendToTarget();
            }
        }
    }

    public static class MyHandler extends Handler {
        /**
         * Weak so that queued messages do not keep a detached view alive.
         */
        private final WeakReference<CycleAdvertisementViewPager> views;

        public MyHandler(CycleAdvertisementViewPager views) {
            this.views = new WeakReference<>(views);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (views == null) {
                return;
            }
            CycleAdvertisementViewPager view = views.get();
            if (view == null) {
                return;
            }

            view.pageIndex++;
            view.scrollOnce();
        }
    }

    private int getAdapterDatasSize() {
        // For this package's adapter the count excludes the wrap copies; other adapters report
        // their page count.
        if (getAdapter() instanceof CycleAdvertisementAdapter) {
            return ((CycleAdvertisementAdapter) getAdapter()).getDatasCount();
        } else if (getAdapter() == null) {
            return 0;
        } else {
            return getAdapter().getCount();
        }
    }

    public boolean getIsTouching() {
        return mIsTouching;
    }

    public boolean getScrollStatue() {
        return mCanScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Auto-scroll starts on attach when enableSmartAuto is set or it was running at the last
        // detach. Stopping on detach shuts down the executor thread.
        if (enableSmartAuto || mRunBeforeDetach) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Must be read before stopAutoScroll clears isTaskRun.
        mRunBeforeDetach = isTaskRun;
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled (for example, 0 or 1 items), the pager neither intercepts nor
        // handles swipes.
        if (!mCanScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onSingleTouch() {
        if (null != mOnSingleTouchListener) {
            mOnSingleTouchListener.onSingleTouch();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setEnableSmartAuto(boolean enableSmartAuto) {
        this.enableSmartAuto = enableSmartAuto;
    }

    @Deprecated
    public void setOnChangeListener(OnChangeListener listener) {
        this.mOnChangeListener = listener;
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.mOnSingleTouchListener = listener;
    }

    /**
     * 开始自动轮播，不受 {@link #enableSmartAuto} 的影响
     */
    public void startAutoScroll() {
        // With 0 or 1 items there is nothing to cycle, so swiping is disabled as well.
        if (getAdapterDatasSize() <= 1) {
            stopAutoScroll();
            setCanScroll(false);
            return;
        } else {
            setCanScroll(true);
            // Shuts down any previous executor first, so only one timer drives the pager.
            stopAutoScroll();
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), AUTO_SCROLL_TIME, AUTO_SCROLL_TIME, TimeUnit.SECONDS);
            isTaskRun = true;
        }
    }

    /**
     * 停止自动轮播，不受 {@link #enableSmartAuto} 的影响
     */
    public void stopAutoScroll() {
        // Cleared before shutdown so that a tick racing with the shutdown sees it and posts
        // nothing.
        isTaskRun = false;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Deprecated
    public interface OnChangeListener {
        void onChange(int position);
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    public CycleAdvertisementViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mIsTouching = false;
        mBeforeScrollTime = System.currentTimeMillis();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps pageIndex on the page the user chose, so the next automatic step continues
                // from there.
                pageIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While not auto-running (during a manual drag), this jumps off a wrap copy as
                // soon as it is reached.
                if (!isTaskRun) {
                    scrollOnce();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // After a manual scroll settles, wrap if needed and resume auto-scroll, regardless
                // of enableSmartAuto.
                if (state == SCROLL_STATE_IDLE && !isTaskRun) {
                    scrollOnce();
                    startAutoScroll();
                } else if (state == SCROLL_STATE_DRAGGING && isTaskRun) {
                    stopAutoScroll();
                }
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIsTouching = true;
                        mDownPoint.x = event.getX();
                        mDownPoint.y = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        mIsTouching = false;
                        float distance = PointF.length(event.getX() - mDownPoint.x, event.getY() - mDownPoint.y);
                        // A press that moved under 20 pixels counts as a tap rather than a swipe.
                        if (distance < 20) {
                            onSingleTouch();
                        }

                        mDownPoint.x = 0;
                        mDownPoint.y = 0;
                        break;
                }

                // Sent on every event so that ancestors do not take over horizontal swipes.
                CycleAdvertisementViewPager.this.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the pager's own onTouchEvent still handle the event.
                return false;
            }
        });
    }
}
