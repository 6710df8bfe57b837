/*
 * Writes SDK logs through Android Log under a numeric level threshold. d prints only at level 1 or
 * lower, log only at level 2 or lower, and error always prints, so the default level 3 shows
 * errors only.
 */
package com.norvabex.sspsdk.util;

import android.util.Log;

/**
 * SDK 日志。级别 0 输出全部，级别越高输出越少，3 只输出错误。
 */
public final class Logger {
    private static final String TAG = "ssp";
    private static int logLevel = 3;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (logLevel <= 1) {
            Log.d(tag, msg);
        }
    }

    /**
     * 各段拼成一行输出；最后一段为异常时输出其堆栈
     */
    public static void log(String tag, Object... parts) {
        if (logLevel > 2) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        Throwable throwable = null;
        // A Throwable in any position is set aside rather than appended, and if several are passed
        // the last one wins. For example, log("t", "a", 1, e) prints "a1" with e's stack trace.
        for (Object part : parts) {
            if (part instanceof Throwable) {
                throwable = (Throwable) part;
            } else {
                builder.append(part);
            }
        }
        // With no Throwable among the parts, null is passed and only the message is printed.
        Log.i(tag, builder.toString(), throwable);
    }

    public static void error(String msg, Throwable e) {
        error(TAG, msg, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
