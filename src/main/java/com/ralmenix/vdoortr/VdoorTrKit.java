/*
 * Static entry point that stores the Application and its context, sets up preferences, logging and
 * the content provider authority, and exposes the server address kept in preferences. init must
 * run before the other calls: it stores the Application, derives the context, then
 * initDependencies opens PrefsStore and sets TrLog from the build's debuggable flag. Saving a
 * different server address wipes the local database through DatabaseManager before the new address
 * is stored.
 */
package com.ralmenix.vdoortr;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.util.ConfigKeys;
import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.StreamUtils;
import com.ralmenix.vdoortr.util.TrLog;

public class VdoorTrKit {
	private static final String	tag					= "VdoorTRKit";
	private static Context		appContext;
	private static Application	application;
	private static boolean		debugMode;
	private static String		packageName;

	public static Application getApplication() {
		return application;
	}

	/**
	 * Reads through PrefsStore, so init must have run first; with nothing saved the ConfigKeys
	 * default comes back.
	 */
	public static String getServerUrl() {
		return PrefsStore.getString(ConfigKeys.keyServerUrl, ConfigKeys.defaultServerUrl);
	}

	public static void init(Application application) {
		VdoorTrKit.application = application;
		appContext = VdoorTrKit.application.getApplicationContext();
		initDependencies();
		packageName = VdoorTrKit.application.getPackageName();
		TrLog.debug(tag, "User packagename -> " + packageName);
	}

	public static void stopFlow() {
		WorkflowManager.getInstance().stopCurrentProcess();
	}

	private static void initDependencies() {
		// A missing ApplicationInfo counts as not debuggable; otherwise the FLAG_DEBUGGABLE bit
		// decides, and this value switches TrLog output on or off.
		debugMode = appContext.getApplicationInfo() == null
				? false
				: 0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
		// PrefsStore has to be opened before anything reads settings, getServerUrl included.
		PrefsStore.init(appContext);
		TrLog.setEnabled(debugMode);
		AppContentProvider.setAuthorityPrefix(StreamUtils.getAuthorityPrefix(application));
	}

	public static Context getContext() {
		// Rebuilds the context from the stored Application when only the Application is set.
		if (appContext == null && application != null)
			appContext = application.getApplicationContext();
		return appContext;
	}

	public static void setServerUrl(final String serverUrl) {
		// Null or empty input is ignored and the saved address stays as it was.
		if (serverUrl == null || TextUtils.isEmpty(serverUrl))
			return;

		// The lookup default is "", so the very first address saved also counts as a change and
		// clears the database; saving the same address twice clears only once.
		if (!PrefsStore.getString(ConfigKeys.keyServerUrl, "").equals(serverUrl)) {
			TrLog.debug(tag, "平台地址发生切换,清除数据库信息...");
			DatabaseManager.getInstance().clearAll();
		}
		PrefsStore.setString(ConfigKeys.keyServerUrl, serverUrl);
	}

	public static String getPackageName() {
		return packageName;
	}
}
