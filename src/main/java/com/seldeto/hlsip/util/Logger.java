/*
 * Writes debug logs under a single tag.
 */
package com.seldeto.hlsip.util;

import android.util.Log;

/**
 * hlsip 日志输出, 参数按 String.format 格式化
 */
public class Logger {
    private static final String TAG = "hlsip";

    public static void log(String format, Object... args) {
        // Without arguments the format is logged as is, so a literal % in a plain message does not
        // throw.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
