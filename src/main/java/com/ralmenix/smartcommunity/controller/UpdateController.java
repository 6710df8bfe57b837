/*
 * Checks whether a newer build of the app exists and carries out the upgrade. checkAppUpdate
 * stores the caller's options and context, reads the installed versionName and asks the server for
 * the latest version. The server callback stores the version, download URL, description and three
 * flags, then posts a success or fail message to mHandler. The handler shows an up-to-date alert,
 * downloads at once, hands over to the Xiaomi market agent, or asks the user in a dialog. The
 * dealing flag is shared state: it is set when a check or direct download starts, cleared when the
 * handler runs or the download ends, and checkAppUpdate returns at once while it is set.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.image.UpdateDownloader;
import com.ralmenix.smartcommunity.ui.widget.T;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.response.GetLatestSoftwareVersionResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

/**
 * Single shared controller that handles both server failures and download callbacks, so its fields
 * hold the state of the latest check.
 */
public class UpdateController implements FailContinuation.PlatformExceptionListener,

        UpdateDownloader.UpdateListener {

    private static final String TAG = UpdateController.class.getSimpleName();

    /**
     * Message codes that the server callback and onPlatformException post to mHandler; both codes
     * share one handling branch.
     */
    private final static int MSG_GET_VERSION_SUCCESS = 0x03;
    private final static int MSG_GET_VERSION_FAIL = 0x04;
    /**
     * Created on the first getInstance call and reused afterwards, so flags from one check carry
     * over into the next.
     */
    private static UpdateController updateManager;
    private String latestVersion;
    private String description;
    private Context mContext;
    private String apkUrl = "";
    private ProgressBar circleProgress;
    private String curVersion;
    /**
     * True while a version check or direct download is running; a new check is refused while it
     * holds.
     */
    private boolean dealing = false;
    private boolean showTips = true;
    private boolean forceUpgrade = false;
    /**
     * Set when the server status is "2"; the handler then treats the reply like an unchanged
     * version.
     */
    private boolean ignoreUpgrade = false;
    /**
     * Set when the server isUpdate is "1"; the dialog then has no "later" button.
     */
    private boolean forceUpgradeWithAnncounce = false;
    private boolean ingnorSameVersion = false;
    /**
     * Set when the server isChannel is "0"; the upgrade then goes through XiaomiUpdateAgent
     * instead of apkUrl.
     */
    private boolean useMarketUpgrade = false;

    private CustomDialog updateDialog = null;
    /**
     * Built without an explicit Looper, so messages are handled on the thread that created the
     * controller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_VERSION_SUCCESS:
                case MSG_GET_VERSION_FAIL:
                    // Both outcomes first end the check and hide and drop the caller's spinner.
                    dealing = false;
                    DebugLog.debug(TAG, "版本检查结束");
                    if (null != circleProgress) {
                        circleProgress.setVisibility(View.GONE);
                        circleProgress = null;
                    }
                    if (msg.what == MSG_GET_VERSION_SUCCESS) {
                        // Example: current "1.2.0" and latest "1.2.0" take this branch,
                        // downloading only if ingnorSameVersion is set, else alerting when
                        // showTips allows; latest "1.3.0" goes to the else branch.
                        if (ignoreUpgrade || curVersion.equalsIgnoreCase(latestVersion)) {
                            if (ingnorSameVersion) {
                                downloadApk();
                                break;
                            }
                            if (showTips)
                                showAlert("当前已经是最新版本");
                        } else {
                            // forceUpgrade is tested before useMarketUpgrade; downloadApk itself
                            // still routes to the market agent when useMarketUpgrade is set.
                            if (forceUpgrade) {
                                downloadApk();
                                break;
                            } else if (useMarketUpgrade) {
                                xiaomiUpdate();
                                break;
                            }
                            // Wrapping in bold and calling toString drops the markup, so any HTML
                            // in the description reaches the dialog as plain text.
                            String info = Html.fromHtml("<b>" + description + "</b>").toString();
                            String msg1 = String.format("当前版本：%s\n最新版本：%s\n更新内容：\n%s", curVersion, latestVersion, info);
                            showNoticeDialog(msg1);

                        }
                    } else {
                        if (showTips)
                            showAlert("获取版本更新失败，请稍候再试");
                    }
                    break;
            }
        }
    };

    public static UpdateController getInstance() {
        if (updateManager == null)
            updateManager = new UpdateController();
        return updateManager;
    }

    /**
     * 最新版本的更新
     */
    public synchronized void checkAppUpdate(ProgressBar view, Context context, final boolean showTip, final boolean isForceUpdate, final boolean ignorSameVersion) {
        // Guards against overlapping checks; the caller's new options are ignored in that case.
        if (dealing) {
            DebugLog.debug(TAG, "正在更新...");
            return;
        }
        this.showTips = showTip;
        this.forceUpgrade = isForceUpdate;
        dealing = true;
        mContext = context;
        circleProgress = view;
        ingnorSameVersion = ignorSameVersion;
        // Must come after mContext is assigned, because the version lookup uses it.
        getCurrentVersion();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Returns before the server replies; the result arrives later through mHandler.
        getLatestSoftwareVersion();
    }

    private void showAlert(String msg) {
        DialogMaker.showMessageDialog(mContext, "系统提示", msg);
    }

    /**
     * If the package lookup fails, curVersion keeps its previous value, which is null before any
     * successful read.
     */
    public String getCurrentVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            curVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return curVersion;
    }

    /**
     * 显示自定义版本更新弹出框
     */
    private void showNoticeDialog(String msg) {
        // Dismisses an earlier dialog so that only one update prompt is visible.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // 构造对话框
        DialogInterface.OnClickListener positiveButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadApk();
            }
        };

        DialogInterface.OnClickListener negativeButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // With a forced announcement there is no negative button, and setCancelable(false) below
        // stops back-press dismissal, so the only way out is to update.
        if (forceUpgradeWithAnncounce) {
            updateDialog = DialogMaker.showTwoButtonDialog(mContext, "软件版本更新", msg, "立即更新", positiveButton, null, null);
        } else {
            updateDialog = DialogMaker.showTwoButtonDialog(mContext, "软件版本更新", msg, "立即更新", positiveButton, "以后再说", negativeButton);
        }
        updateDialog.setCancelable(false);
    }

    /**
     * 下载新版本apk文件
     */
    private void downloadApk() {
        // The direct path uses apkUrl from the last server reply and keeps dealing true until
        // onFailure or onAborted clears it.
        if (useMarketUpgrade) {
            XiaomiUpdateAgent.arrange();
        } else {
            dealing = true;
            UpdateDownloader downloadFile = new UpdateDownloader(mContext, apkUrl, this);
            downloadFile.execute();
        }
    }

    private void getLatestSoftwareVersion() {
        // Records the check time in preferences before the request is sent, whatever its outcome.
        PreferenceUtil.putLong(mContext, "LAST_CHECK_UPDATE_TIME", System.currentTimeMillis());
        String softwareName = "CMS_COMMUNITY_PHONE";
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            // The success continuation runs on the UI thread only when the request task did not
            // fail; failures, including the ResponseException thrown below, go on to
            // FailContinuation with action 0 and this controller as listener.
            MerchantApp.getInstance().getUums().getLatestVersion(softwareName, version).onSuccess(new Continuation<GetLatestSoftwareVersionResponseJson, Void>() {
                @Override
                public Void then(Task<GetLatestSoftwareVersionResponseJson> task) throws Exception {
                    GetLatestSoftwareVersionResponseJson rsp = task.getResult();
                    if (rsp.ok()) {
                        latestVersion = rsp.getVersion();
                        apkUrl = rsp.getUrl();
                        description = rsp.getDescription();
                        ignoreUpgrade = "2".equals(rsp.getStatus());
                        forceUpgradeWithAnncounce = "1".equals(rsp.getIsUpdate());
                        useMarketUpgrade = "0".equals(rsp.getIsChannel());
                        mHandler.sendEmptyMessage(MSG_GET_VERSION_SUCCESS);
                    } else {
                        // The fail message is posted before throwing so that the handler resets
                        // dealing and the spinner.
                        mHandler.sendEmptyMessage(MSG_GET_VERSION_FAIL);
                        throw new ResponseException(rsp.getReason());
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(new FailContinuation(0, this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlatformException(int action, String msg) {
        DebugLog.debug(TAG, "onPlatformException:" + msg);
        mHandler.sendEmptyMessage(MSG_GET_VERSION_FAIL);
    }

    /**
     * 下载文件开始
     */
    @Override
    public void onStart() {
        NotifierManager.getInstance(mContext).notifiDownloadFile();
    }

    /**
     * 下载文件中
     */
    @Override
    public void onProgress(String remoteName, int size) {
        DebugLog.debug(TAG, "onDownloading:" + size);
        NotifierManager.getInstance(mContext).notifiProgress(remoteName, size);

    }

    /**
     * 下载文件失败
     */
    @Override
    public void onFailure(String remoteName, int err) {
        // Releases the dealing flag so that a new check can start, and removes the progress
        // notification.
        DebugLog.debug(TAG, "onDownloadFail:" + remoteName);
        dealing = false;
        NotifierManager.getInstance(mContext).cancelNotifiProgress();
        //升级失败
        if (err == 1) {
            T.showLong(mContext, "读取SD卡失败，请拔出Usb连线再试");
        } else
            T.showLong(mContext, (TextUtils.isEmpty(remoteName) ? "文件" : remoteName) + "下载失败");
    }

    /**
     * 下载文件成功
     */
    @Override
    public void onAborted(String remoteName, int err) {
        DebugLog.debug(TAG, "onDownloadSucceed:" + remoteName);
        // Releases the dealing flag and removes the progress notification.
        dealing = false;
        NotifierManager.getInstance(mContext).cancelNotifiProgress();
    }

    public void xiaomiUpdate() {
        // Turns off the agent's own popup so that the listener below decides what the user sees.
        XiaomiUpdateAgent.setUpdateAutoPopup(false);
        XiaomiUpdateAgent.setUpdateListener(new XiaomiUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                DebugLog.debug(TAG, "onUpdateReturned:" + updateStatus);
                //判断更新状态是否为有更新, 0 表示有更新
                switch (updateStatus) {
                    // Status 0 builds the same dialog text as the server path, but with the
                    // version name and log from the market response; statuses not listed here do
                    // nothing.
                    case 0:
                        String info = Html.fromHtml("<b>" + updateInfo.updateLog + "</b>").toString();
                        String msg1 = String.format("当前版本：%s\n最新版本：%s\n更新内容：\n%s", curVersion, updateInfo.versionName, info);
                        showNoticeDialog(msg1);
                        break;
                    case 1://没有更新
                        if (showTips)
                            showAlert("当前已经是最新版本");
                        break;
                    case 3://没有网络
                        T.showShort(mContext, "没有网络");
                        break;
                    case 4:
                        T.showShort(mContext, "无法获取版本更新信息");
                        break;
                    case 5:
                        T.showShort(mContext, "无法获取版本更新信息");
                        break;
                }
            }
        });
        // Starts the market query; its result arrives asynchronously in the listener set above.
        XiaomiUpdateAgent.update(mContext);
    }

}
