/*
 * Debounces content changes: once the caller registers the observer, each change reposts one
 * delayed runnable on the main looper, so onLazyRefresh runs 500 ms after the last change of a
 * burst. destroy drops a pending refresh and the listener; unregistering the observer is up to the
 * caller.
 */
package com.ralmenix.smartcommunity.task;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * 数据变化后延迟刷新：短时间内多次变化只回调一次onLazyRefresh()
 */
public class LazyRefresher {
    private static final long DELAY_MILLIS = 500;

    public interface LazyRefresherListener {
        void onLazyRefresh();
    }

    private LazyRefresherListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MyObserver observer = new MyObserver(handler);
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLazyRefresh();
            }
        }
    };

    public LazyRefresher(LazyRefresherListener listener) {
        this.listener = listener;
    }

    public MyObserver getObserver() {
        return observer;
    }

    public void destroy() {
        handler.removeCallbacks(refreshRunnable);
        listener = null;
    }

    public class MyObserver extends ContentObserver {
        MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Removing before posting restarts the wait; changes at 0, 300 and 600 ms give one
            // refresh at 1100 ms.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, DELAY_MILLIS);
        }
    }
}
