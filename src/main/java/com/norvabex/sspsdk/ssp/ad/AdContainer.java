/*
 * Invisible 1x1 child view that polls every half second, after start and while attached, to see
 * whether the ad view is at least half visible. On the first hit it records the view's screen
 * position and posts an ImpressionRunnable, then stops. It also forwards window attach, detach and
 * focus changes to its listener. release stops polling and drops the listener.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.norvabex.sspsdk.util.AdUtils;

/**
 * 放在广告 View 里的 1x1 检测 View：广告 View 一半以上出现在屏幕上时报告一次曝光，
 * 并转发窗口的挂载、焦点事件
 */
final class AdContainer extends View {
    private static final long CHECK_INTERVAL = 500L;

    Listener listener;
    final AdViewInfo viewInfo;
    /**
     * Set by start and cleared by release; polling runs only while it is true.
     */
    private boolean started;
    /**
     * Never reset, so a container reports at most one impression.
     */
    private boolean impressed;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkImpression();
        }
    };

    AdContainer(Context context, AdViewInfo viewInfo) {
        super(context);
        this.viewInfo = viewInfo;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void start() {
        started = true;
        viewInfo.startTime = AdUtils.getCurrentTime();
        // If start runs before attachment, onAttachedToWindow begins the polling instead.
        if (isAttachedToWindow()) {
            post(checkTask);
        }
    }

    void release() {
        started = false;
        // Does not reset impressed, so a restart after release checks nothing once an impression
        // has happened.
        removeCallbacks(checkTask);
        listener = null;
    }

    private void checkImpression() {
        if (!started || impressed || !isAttachedToWindow()) {
            return;
        }
        View view = viewInfo.view;
        Rect rect = new Rect();
        // Exactly half counts. A 200x100 view showing 200x50 gives 10000*2 >= 20000. The long
        // casts keep large views from overflowing int.
        if (view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                && (long) rect.width() * rect.height() * 2 >= (long) view.getWidth() * view.getHeight()) {
            impressed = true;
            viewInfo.viewCoordinate = AdUtils.getViewCoordinate(view);
            post(new ImpressionRunnable(this));
        } else {
            // Retries every CHECK_INTERVAL ms until the view is visible enough, is detached, or
            // the container is released.
            postDelayed(checkTask, CHECK_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAddToWindow();
        }
        if (started) {
            post(checkTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops polling. Reattaching resumes it only if started is still true.
        removeCallbacks(checkTask);
        if (listener != null) {
            listener.onDetached();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    interface Listener {
        void onWindowFocusChanged(boolean hasWindowFocus);

        void onDetached();

        void onAddToWindow();

        void onImpression(AdViewInfo adViewInfo);
    }
}
