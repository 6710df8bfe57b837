/*
 * Writes to Logcat only while isDebug is set; otherwise every call is dropped.
 */
package com.yd.config.utils;

import android.util.Log;

/**
 * SDK 日志, 只在调试模式下输出
 */
public class LogcatUtil {
    /**
     * Off by default; any code may switch it at run time.
     */
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
