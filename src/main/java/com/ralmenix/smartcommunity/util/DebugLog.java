/*
 * Wraps android.util.Log so that each level, with or without a Throwable, writes only while
 * MerchantApp.debuggable is true; otherwise every call does nothing.
 */
package com.ralmenix.smartcommunity.util;

import android.util.Log;

import com.ralmenix.smartcommunity.MerchantApp;

/**
 * 自定义Log方法，只有在debug模式下才会打印
 */
public class DebugLog {

	public static void debug(String TAG, String msg) {
		// The flag is read on every call, so changing MerchantApp.debuggable at runtime affects
		// the very next message.
		if (MerchantApp.debuggable) {
			Log.d(TAG, msg);
		}
	}

	public static void error(String TAG, String msg) {
		if (MerchantApp.debuggable) {
			Log.e(TAG, msg);
		}
	}

	public static void info(String TAG, String msg) {
		if (MerchantApp.debuggable) {
			Log.i(TAG, msg);
		}
	}

	public static void verbose(String TAG, String msg) {
		if (MerchantApp.debuggable) {
			Log.v(TAG, msg);
		}
	}

	public static void warn(String TAG, String msg) {
		if (MerchantApp.debuggable) {
			Log.w(TAG, msg);
		}
	}

	public static void debug(String TAG, String msg, Throwable t) {
		if (MerchantApp.debuggable) {
			Log.d(TAG, msg, t);
		}
	}

	public static void error(String TAG, String msg, Throwable t) {
		if (MerchantApp.debuggable) {
			Log.e(TAG, msg, t);
		}
	}

	public static void info(String TAG, String msg, Throwable t) {
		if (MerchantApp.debuggable) {
			Log.i(TAG, msg, t);
		}
	}

	public static void verbose(String TAG, String msg, Throwable t) {
		if (MerchantApp.debuggable) {
			Log.v(TAG, msg, t);
		}
	}

	public static void warn(String TAG, String msg, Throwable t) {
		if (MerchantApp.debuggable) {
			Log.w(TAG, msg, t);
		}
	}

}
