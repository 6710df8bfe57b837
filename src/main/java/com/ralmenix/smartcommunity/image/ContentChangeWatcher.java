/*
 * Adapts a ContentObserver to a simple ChangeListener. The observer is built on a main-looper
 * Handler, so onChange, and with it onChanged, runs on the main thread. After clearListener or
 * release, later changes do nothing.
 */
package com.ralmenix.smartcommunity.image;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * 监听数据变化：注册getObserver()返回的观察者，数据变化时在主线程回调onChanged()
 */
public class ContentChangeWatcher {

    public interface ChangeListener {
        void onChanged();
    }

    private ChangeListener listener;
    private final ChangeObserver observer;

    public ContentChangeWatcher(ChangeListener listener) {
        this.listener = listener;
        this.observer = new ChangeObserver(new Handler(Looper.getMainLooper()));
    }

    public ChangeObserver getObserver() {
        return observer;
    }

    /**
     * 之后的数据变化不再回调
     */
    public void clearListener() {
        listener = null;
    }

    public void release() {
        clearListener();
    }

    public class ChangeObserver extends ContentObserver {
        ChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // listener is null once clearListener has run, so changes are ignored while the
            // observer stays registered wherever the caller registered it.
            if (listener != null) {
                listener.onChanged();
            }
        }
    }
}
