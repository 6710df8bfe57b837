/*
 * Posts and removes the app's status-bar notifications through the system NotificationManager:
 * download progress, intercom service interruption, door platform login failure, do-not-disturb
 * and missed door calls. Each kind uses its own fixed id, so notifying again replaces the previous
 * one and cancel removes it. getInstance stores the context and the manager in static fields: the
 * context is replaced on every call, while the manager is fetched only once. notifiDownloadFile
 * must run before notifiProgress, because progress updates reuse the Notification object it
 * creates.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.doorguard.VisitorRecordActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;

public class NotifierManager {
	private final static String TAG = NotifierManager.class.getSimpleName();
	/**
	 * Id of the download-progress notification; it differs from the four 8800x ids, so cancelAll
	 * leaves it alone.
	 */
	private static final int DOWN_LOAD_FILE = 10000;
	private static NotifierManager instance;

	private static NotificationManager nm;
	private static Context mContext;

	private int ID_SIP_OFF = 88001;
	private int ID_DOOR_AUTH_FAIL = 88002;
	private int ID_MISSED_CALL = 88003;
	private int ID_UNDISTURB = 88004;
	private Notification download;

	/**
	 * Every call overwrites mContext with the argument, so later notifications use the context
	 * from the latest getInstance call.
	 */
	public static NotifierManager getInstance(Context context) {
		mContext = context;
		if (instance == null) {
			instance = new NotifierManager();
		}

		// The manager is obtained only once, from the context passed on the first call.
		if (nm == null) {
			nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		return instance;
	}

	public void notifiDownloadFile() {
		// The download notification is kept in a field so that notifiProgress can update the same
		// RemoteViews and post it again under the same id.
		download = new Notification(R.drawable.download, "软件更新", System.currentTimeMillis());
		download.icon = R.drawable.download;
		download.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_progress);
		download.contentView.setTextViewText(R.id.download_progress, "0%");
		download.contentView.setTextViewText(R.id.download_filename, "正在连接...");
		// The bar's maximum is 100, so the progress value is a percentage that starts at 0.
		download.contentView.setProgressBar(R.id.down_load_progress, 100, 0, false);
		Intent mNotificationIntent = new Intent(mContext, MainActivity_.class);
		// Request code 0 with FLAG_UPDATE_CURRENT means equal intents, such as the several that
		// open MainActivity_, share one PendingIntent whose extras are replaced.
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mNotificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		download.contentIntent = pendingIntent;

		nm.notify(DOWN_LOAD_FILE, download);
	}

	/**
	 * Requires notifiDownloadFile to have run first, since download is only assigned there; for
	 * example, 45 shows "45%" and fills the bar to 45 of 100.
	 */
	public void notifiProgress(String filename, int _progress) {
		download.contentView.setTextViewText(R.id.download_filename, filename);
		download.contentView.setTextViewText(R.id.download_progress, _progress + "%");
		download.contentView.setProgressBar(R.id.down_load_progress, 100, _progress, false);
		nm.notify(DOWN_LOAD_FILE, download);
	}

	public void cancelNotifiProgress() {
		nm.cancel(DOWN_LOAD_FILE);
	}

	public void notifySipOff() {
		Notification call = new Notification(R.drawable.ic_launcher, "云对讲服务中断", System.currentTimeMillis());
		call.flags |= Notification.FLAG_NO_CLEAR;// 通知不可以被清除，但可以用cancle（）方法去掉
		// The ongoing flag keeps this notice with running events until notifySipOn or cancelSipOff
		// removes it.
		call.flags |= Notification.FLAG_ONGOING_EVENT;
		Intent mNotificationIntent = new Intent(mContext, MainActivity_.class); // 点击该通知后要跳转的Activity
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mNotificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		call.setLatestEventInfo(mContext, mContext.getString(R.string.app_name), "云对讲服务中断", pendingIntent);
		nm.notify(ID_SIP_OFF, call);
	}

	public void notifySipOn() {
		// The service is back, so only the interruption notice is removed; no new notification is
		// posted.
		nm.cancel(ID_SIP_OFF);
	}

	public void cancelSipOff() {
		nm.cancel(ID_SIP_OFF);
	}

	public void notifyDoorAuthFail(String text) {
		DebugLog.debug(TAG, "对讲app门禁平台登录失败:" + text);
		Notification call = new Notification(R.drawable.ic_launcher, "门禁平台未登录", System.currentTimeMillis());
		call.flags |= Notification.FLAG_NO_CLEAR;// 通知不可以被清除，但可以用cancle（）方法去掉
		call.flags |= Notification.FLAG_ONGOING_EVENT;
		Intent mNotificationIntent = new Intent(mContext, MainActivity_.class); // 点击该通知后要跳转的Activity
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mNotificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The caller's text becomes the notification body, so the latest failure message replaces
		// the earlier one under the same id.
		call.setLatestEventInfo(mContext, mContext.getString(R.string.app_name), text, pendingIntent);
		nm.notify(ID_DOOR_AUTH_FAIL, call);
	}

	public void cancelDoorAuthFail() {
		nm.cancel(ID_DOOR_AUTH_FAIL);
	}

	public void notifyUndisturb() {
		Notification call = new Notification(R.drawable.ic_nodisturbing, "门禁免打扰", System.currentTimeMillis());
		call.flags |= Notification.FLAG_NO_CLEAR;// 通知不可以被清除，但可以用cancle（）方法去掉
		call.flags |= Notification.FLAG_ONGOING_EVENT;
		// Tapping this notice opens the do-not-disturb settings screen instead of the main screen.
		Intent mNotificationIntent = new Intent(mContext, NoDisturbingActivity_.class); // 点击该通知后要跳转的Activity
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mNotificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		call.setLatestEventInfo(mContext, mContext.getString(R.string.app_name), "门禁免打扰开启", pendingIntent);
		nm.notify(ID_UNDISTURB, call);
	}

	public void cancelUndisturb() {
		nm.cancel(ID_UNDISTURB);
	}

	public void notifyMissedCall(String number, String name) {
		Notification call = new Notification(R.drawable.ic_launcher, "未接门禁通知", System.currentTimeMillis());
		call.flags |= Notification.FLAG_ONGOING_EVENT;
		// Without FLAG_NO_CLEAR the user can dismiss this notice, and FLAG_AUTO_CANCEL removes it
		// when it is tapped.
		call.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent mNotificationIntent = new Intent(mContext, VisitorRecordActivity_.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mNotificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The caller's name is shown when it is non-empty, otherwise the number; for example, an
		// empty name with number "8001" shows 8001. A newer missed call replaces the older notice
		// because the id is shared.
		call.setLatestEventInfo(mContext, mContext.getString(R.string.app_name), "来自"
				+ (!TextUtils.isEmpty(name) ? name : number) + "的未接门禁来电", pendingIntent);
		nm.notify(ID_MISSED_CALL, call);
	}

	public void cancelMissedCall() {
		nm.cancel(ID_MISSED_CALL);
	}

	/**
	 * Removes the four status notices by their fixed ids; the download-progress notification is
	 * only removed by cancelNotifiProgress.
	 */
	public void cancelAll() {
		cancelDoorAuthFail();
		cancelSipOff();
		cancelMissedCall();
		cancelUndisturb();
	}

}
