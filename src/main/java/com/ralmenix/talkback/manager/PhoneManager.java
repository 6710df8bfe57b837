/*
 * Holds one lazily created screen-bright wake lock for the dial pad and acquires or releases it on
 * request.
 */
package com.ralmenix.talkback.manager;

import android.content.Context;
import android.os.PowerManager;

import com.ralmenix.vdoor.VdoorManager;

/**
 * 拨号盘打开期间保持屏幕点亮
 */
public class PhoneManager {
	private static PhoneManager instance;
	private PowerManager.WakeLock wakeLock;

	public static PhoneManager getInstance() {
		if (instance == null) {
			instance = new PhoneManager();
		}
		return instance;
	}

	public void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) VdoorManager.getApplication().getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP also turns the screen on when the lock is acquired.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
					"talkback:dialpad");
		}
		// The isHeld check keeps repeated acquires from stacking, so a single release frees it.
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	public void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
