/*
 * Starts one shared HandlerThread named ssp_worker on the first getLooper call and returns its
 * Looper after that. Being synchronized, concurrent first calls never start two threads.
 */
package com.norvabex.sspsdk.executor;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * SDK 后台工作线程的 Looper（播放超时检测等）
 */
public final class LocationInfo {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("ssp_worker");
            thread.start();
        }
        return thread.getLooper();
    }
}
