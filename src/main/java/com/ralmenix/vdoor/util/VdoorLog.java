/*
 * Writes to the Android log under the vdoor tag only while enabled, and logging stays off until
 * setEnabled(true) is called.
 */
package com.ralmenix.vdoor.util;

import android.util.Log;

/**
 * vdoor 日志, 由 VdoorManager.setDebugMode 打开; 带参数的方法按 String.format 格式化
 */
public class VdoorLog {

    private static final String TAG = "vdoor";

    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(String format, Object... args) {
        if (enabled) {
            Log.d(TAG, format(format, args));
        }
    }

    /**
     * Two string arguments pick this overload over the varargs one, so the first becomes a tag
     * suffix, not a format.
     */
    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(TAG + " " + tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(TAG + " " + tag, message);
        }
    }

    public static void info(String format, Object... args) {
        if (enabled) {
            Log.i(TAG, format(format, args));
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    /**
     * A single string resolves to the varargs debug with no args, so it is logged unformatted.
     */
    public static void print(String message) {
        debug(message);
    }

    public static void printf(String format, Object... args) {
        debug(format, args);
    }

    public static void log(String message) {
        debug(message);
    }

    private static String format(String format, Object... args) {
        // With no args the text is logged as it is, so a stray % cannot throw, and null prints as
        // "null".
        return args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
