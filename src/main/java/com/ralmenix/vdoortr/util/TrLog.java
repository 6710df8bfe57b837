/*
 * Gated wrapper over android.util.Log. Nothing is written until setEnabled(true); VdoorTrKit sets
 * it from the build's debuggable flag. The two-argument forms join the fixed tag and the caller's
 * tag with a space, so debug("b", m) logs under "tr069-log b".
 */
package com.ralmenix.vdoortr.util;

import android.util.Log;

public class TrLog {

	private static final String tag = "tr069-log";

	private static boolean enabled;

	public static void setEnabled(boolean enable)
	{
		enabled = enable;
	}

	public static void error(String tag, String message){
		if (enabled) {
			Log.e(TrLog.tag + " " + tag, message);
		}
	}

	public static void info(String tag, String message){
		if (enabled) {
			Log.i(TrLog.tag + " " + tag, message);
		}
	}

	public static void debug(String tag, String message){
		if (enabled) {
			Log.d(TrLog.tag + " " + tag, message);
		}
	}

	public static void error(String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static void info(String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}

	public static void debug(String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
}
