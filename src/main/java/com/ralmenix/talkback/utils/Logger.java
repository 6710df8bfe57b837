/*
 * Passes debug messages straight to the Android debug log, with no filtering.
 */
package com.ralmenix.talkback.utils;

import android.util.Log;

/**
 * 对讲日志
 */
public class Logger {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
