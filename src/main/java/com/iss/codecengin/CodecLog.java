/*
 * Wraps android.util.Log so each message carries a tag prefixed with "CodecLog." and a millisecond
 * timestamp from getTime; fatal differs by logging at error level under a "vpCtrl." prefix.
 */
package com.iss.codecengin;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CodecLog {
	public static void debug(String tag, String info) {
		Log.d(String.format("CodecLog.%s", tag), getTime() + info);
		return;
	}
	public static void info(String tag, String info) {
		Log.i(String.format("CodecLog.%s", tag), getTime() + info);
		return;
	}
	public static void error(String tag, String info) {
		Log.e(String.format("CodecLog.%s", tag), getTime() + info);
		return;
	}
	public static void warn(String tag, String info) {
		Log.w(String.format("CodecLog.%s", tag), getTime() + info);
		return;
	}
	public static void fatal(String tag, String info) {
		Log.e(String.format("vpCtrl.%s", tag), getTime() + info);
		return;
	}
	public static String getTime() {
		// A new formatter is built on every call, and the pattern ends in two spaces so the
		// timestamp stays apart from the message appended by the callers.
		SimpleDateFormat  formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss,SSS  ");  
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
		return formatter.format(curDate);
	}
}
