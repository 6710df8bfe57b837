/*
 * One main-thread Handler shared by the whole process. release clears every pending callback and
 * message on it, including ones posted by other users of the same handler.
 */
package com.norvabex.sspsdk.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * 播放器事件回到主线程的 Handler
 */
public final class PlayerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getInstance() {
        return handler;
    }

    /**
     * 丢弃尚未分发的播放器事件
     */
    public static void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
