/*
 * Singleton that checks for and installs app updates. checkVersion uses downloading as a busy
 * guard, stores the caller's context and options, and asks the server for the latest version.
 * Success is handled by LatestVersionContinuation on the UI thread; failure goes to
 * FailContinuation, with this object as its PlatformExceptionListener. Prompts come from
 * showUpdateDialog or showUpdateContent. installOrDownload either lets the Xiaomi agent install or
 * starts UpdateDownloader, whose callbacks drive a progress notification.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.image.UpdateDownloader;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TopAlignedDialog;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class UpdateManager
implements FailContinuation.PlatformExceptionListener,
UpdateDownloader.UpdateListener
{
	private static final int MSG_RETRY = 3;
	/**
	 * Sent to the handler when the platform reports an exception during the version request.
	 */
	private static final int MSG_FAILED = 4;
	String latestVersion;
	String savePath;
	/**
	 * Also marks a version check in progress. checkVersion and installOrDownload set it, and only
	 * onAborted and onFailure clear it.
	 */
	boolean downloading;
	String downloadPath;
	boolean showLatestToast;
	boolean manualCheck;
	boolean checkedOnce;
	ProgressBar progressBar;
	Context context;
	boolean forceUpdate;
	TopAlignedDialog updateDialog;
	boolean notifyOnFinish;
	boolean downloaded;
	String versionName;
	List<StateListener> listeners;
	Handler handler;
	private static UpdateManager instance;
	private CustomDialog confirmDialog;
	static final String TAG = "Na";

	public interface StateListener {
		void onStateChanged(boolean selectedArea);
	}

	public UpdateManager() {
		downloading = false;
		downloadPath = "";
		showLatestToast = true;
		manualCheck = false;
		checkedOnce = false;
		forceUpdate = false;
		updateDialog = null;
		confirmDialog = null;
		notifyOnFinish = false;
		downloaded = false;
		listeners = null;
		handler = new VersionCheckHandler(this);
	}

	/**
	 * Created on first call; every caller shares its context, flags and dialogs afterwards.
	 */
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * Needs the context set by checkVersion. If the package lookup fails, the previously read
	 * versionName is returned.
	 */
	public String readVersionName() {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public synchronized void removeListener(StateListener listener) {
		if ((listeners != null) && (listener != null)) {
			listeners.remove(listener);
		}
	}

	/**
	 * A null listener is ignored. The same listener can be added twice, and it is then notified
	 * twice.
	 */
	public synchronized void addListener(StateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		if ((listeners != null) && (listener != null)) {
			listeners.add(listener);
		}
	}

	final void notifyListeners() {
		if ((listeners != null) && (!listeners.isEmpty())) {
			for (StateListener listener : listeners) {
				// Every listener receives the same current LoginSession.isSelectedArea value.
				listener.onStateChanged(LoginSession.isSelectedArea);
			}
		}
	}


	/**
	 * Replaces any confirm dialog already showing. For a forced update the second button is left
	 * out, so updating is the only choice. The dialog cannot be cancelled either way.
	 */
	final void showUpdateDialog(String content) {
		if ((confirmDialog != null) && (confirmDialog.isShowing())) {
			confirmDialog.dismiss();
		}
		DialogInterface.OnClickListener confirmListener = new UpgradeDialogConfirmListener(this);
		DialogInterface.OnClickListener dismissListener = new DialogDismissListener(this);
		if (forceUpdate) {
			confirmDialog = DialogMaker.showTwoButtonDialog(context, "软件版本更新", content, "立即更新",
					confirmListener, null, null);
		} else {
			confirmDialog = DialogMaker.showTwoButtonDialog(context, "软件版本更新", content, "立即更新",
					confirmListener, "以后再说", dismissListener);
		}
		confirmDialog.setCancelable(false);
	}

	/**
	 * A second call while a check or download is active only logs and returns. The flags stored
	 * here, such as showLatestToast, are read later by the update listeners.
	 */
	public synchronized void checkVersion(ProgressBar progressBar, Context context, boolean showLatestToast,
			boolean manualCheck, boolean notifyOnFinish) {
		if (downloading) {
			DebugLog.debug(TAG, "正在更新...");
			return;
		}
		this.showLatestToast = showLatestToast;
		this.manualCheck = manualCheck;
		downloading = true;
		this.context = context;
		this.progressBar = progressBar;
		this.notifyOnFinish = notifyOnFinish;
		readVersionName();
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		requestLatestVersion();
	}

	private void requestLatestVersion() {
		// The check time is saved before the request, so it is recorded even when the request
		// fails.
		PreferenceUtil.putLong(context, "LAST_CHECK_UPDATE_TIME",
				System.currentTimeMillis());
		try {
			String version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			// The request sends the client type string and the installed versionName. The
			// continueWith handler is created with code 0 and this object as its listener.
			MerchantApp.getInstance().getUums().getLatestVersion("CMS_COMMUNITY_PHONE", version)
					.onSuccess(new LatestVersionContinuation(this), Task.UI_THREAD_EXECUTOR)
					.continueWith(new FailContinuation(0, this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	void showMessageDialog(String message) {
		// Does nothing before checkVersion has set a context. BadTokenException, thrown when the
		// window can no longer show dialogs, is caught.
		if (context != null) {
			try {
				DialogMaker.showMessageDialog(this.context, "", message).show();
			} catch (WindowManager.BadTokenException exception) {
				exception.printStackTrace();
			}
		}
	}


	final void installOrDownload() {
		// Once a download has finished, the Xiaomi agent handles installation. Otherwise a new
		// download to downloadPath starts, with this object receiving its callbacks.
		if (downloaded) {
			XiaomiUpdateAgent.arrange();
		} else {
			downloading = true;
			new UpdateDownloader(context, downloadPath, this).execute(new String[0]);
		}
	}

	@Override
	public void onStart() {
		NotificationHelper.getInstance(context).showProgressNotification();
	}

	@Override
	public void onPlatformException(int rescode, String message) {
		DebugLog.debug(TAG, "onPlatformException:" + message);
		// The failure is reported through the handler as MSG_FAILED instead of being handled
		// inline.
		handler.sendEmptyMessage(MSG_FAILED);
	}

	@Override
	public void onAborted(String path, int status) {
		DebugLog.debug(TAG, "onDownloadFail:" + path);
		// Clearing the flag lets the next checkVersion call run.
		downloading = false;
		NotificationHelper.getInstance(context).cancelProgressNotification();
	}

	@Override
	public void onFailure(String savePath, int status) {
		DebugLog.debug(TAG, "onDownloadFail:" + savePath);
		downloading = false;
		NotificationHelper.getInstance(context).cancelProgressNotification();
		// Status 1 is reported as an SD card read failure. Other statuses name the file, or use a
		// generic word when the path is empty.
		if (status == 1) {
			String msg = "读取SD卡失败，请拔出Usb连线再试";
			ToastUtil.showToast(context, msg);
		} else {
			String name = TextUtils.isEmpty(savePath) ? "文件" : savePath;
			ToastUtil.showToast(context, name + "下载失败");
		}
	}

	@Override
	public void onProgress(String savePath, int progress) {
		DebugLog.debug(TAG, "onDownloading:" + progress);
		NotificationHelper.getInstance(context).updateProgress(savePath, progress);
	}

	public void showUpdateContent(String content) {
		updateDialog = new TopAlignedDialog
				.TopAlignedDialogBuilder(context,
				R.layout.dialog_update_notify_layout)
				.setPositiveButtonStyle("立即升级",
						Color.WHITE, R.drawable.btn_orange_circle_selector,
						new UpgradeClickListener(this))
				.setShowClose(!forceUpdate)
				.setTopMargin(80)
				.build();
		TextView contentView = (TextView) updateDialog
				.getView(R.id.update_content_tv);
		TextView versionView = (TextView) updateDialog
				.getView(R.id.update_version_text);
		contentView.setText(content);
		versionView.setText(this.latestVersion);

		// The content text is capped at a third of the screen height and scrolls beyond that.
		int height = this.updateDialog.getScreenHeight() / 3;
		contentView.setMaxHeight(height);
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.updateDialog.showWithSize(0.8F, 1.0F, 0.1F);
		this.updateDialog.setCancelable(false);
	}

	public void queryXiaomiUpdate() {
		// Auto popup is turned off so that XiaomiUpdateReturnListener decides what the user sees.
		XiaomiUpdateAgent.setUpdateAutoPopup(false);
		XiaomiUpdateAgent.setUpdateListener(new XiaomiUpdateReturnListener(this));
		XiaomiUpdateAgent.update(this.context);
	}
}
