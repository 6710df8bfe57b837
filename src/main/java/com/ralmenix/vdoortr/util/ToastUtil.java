/*
 * Shows short or long toasts through the kit's context, but only while DebugFlags.enabled is true
 * and the message is non-empty; otherwise both methods return without doing anything.
 */
package com.ralmenix.vdoortr.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.vdoortr.VdoorTrKit;

public class ToastUtil {

	public static void showShort(String message){
		if (!DebugFlags.enabled) {
			return;
		}

		if (message == null || TextUtils.isEmpty(message)) {
			return;
		}

		// Relies on VdoorTrKit having been initialized, and Toast.makeText needs a calling thread
		// with a Looper.
		Toast.makeText(VdoorTrKit.getContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	public static void showLong(String message){
		if (!DebugFlags.enabled) {
			return;
		}

		if (message == null || TextUtils.isEmpty(message)) {
			return;
		}

		Toast.makeText(VdoorTrKit.getContext(), message, Toast.LENGTH_LONG)
				.show();
	}
}
