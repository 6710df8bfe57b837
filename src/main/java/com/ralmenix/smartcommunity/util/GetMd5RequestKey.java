/*
 * Exposes two native methods whose library is loaded once, when the class is first initialized.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;

public class GetMd5RequestKey {
	static {
		System.loadLibrary("gametest-jni");
	}

	public static native String getKey(String key,Context context);
	public static native boolean checkSign(Context context);
}
