/*
 * Holds the app's channel id and a process-wide click throttle.
 */
package com.yd.common.util;

import android.os.SystemClock;

/**
 * 通用工具
 */
public class CommonUtil {
    /**
     * 应用初始化时给的渠道号, 没有时为 ""
     */
    public static String channelId = "";
    private static long lastClickTime;

    /**
     * 500 ms 内的连续点击只算第一次
     */
    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks don't move the window: clicks at 1000, 1300 and 1500 ms give true,
        // false, true.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
