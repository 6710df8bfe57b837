/*
 * Lazily created singleton that opens a screen from a push message only while
 * PushController.msgCenterPending is set. The flag is cleared before launching, so one pending
 * message opens at most one screen. The intent is started as a new task from the stored
 * application context. buildIntent and putExtras turn alternating key/value strings into intent
 * extras.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.util.DebugLog;

public class OfflinePushController {
	private final String TAG = OfflinePushController.class.getSimpleName();
	private Context context;
	private static OfflinePushController instance;

	public static OfflinePushController getInstance(Context context) {
		if (instance == null) {
			synchronized (OfflinePushController.class) {
				if (instance == null) {
					// Only the application context is kept, so an Activity passed in is not
					// retained by the singleton.
					instance = new OfflinePushController(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public OfflinePushController(Context context) {
		this.context = context;
	}

	public void startActivity(Intent intent) {
		DebugLog.error(TAG, "PushController.isOfflineToOnline : " + PushController.msgCenterPending);
		if (PushController.msgCenterPending) {
			PushController.msgCenterPending = false;
			startNewTask(intent);
		}
	}

	private Intent buildIntent(Class clsName, String... args) {
		Intent intent = new Intent(context, clsName);
		putExtras(intent, args);
		return intent;
	}

	private void startNewTask(Intent intent) {
		// getInstance supplies an application context, not an Activity, and starting an activity
		// from it requires the new-task flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void putExtras(Intent intent, String... args) {
		if (args != null && args.length > 0) {
			for (int i = 0; i < args.length; i++)
				DebugLog.error(TAG, args[i]);
			// Extras are added only for an even count, read as key/value pairs. For example
			// ("id","7","read","true") puts String id="7" and boolean read=true. An odd count adds
			// no extras at all.
			if (args.length % 2 == 0) {
				for (int i = 0; i < args.length; i += 2) {
					String value = args[i + 1];
					if ("true".equals(value) || "false".equals(value)) {
						intent.putExtra(args[i], Boolean.valueOf(value));

					} else {
						intent.putExtra(args[i], value);
					}
				}
			}
		}
	}
}
