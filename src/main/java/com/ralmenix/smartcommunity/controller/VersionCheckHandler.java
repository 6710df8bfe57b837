/*
 * Finishes a version check from the messages LatestVersionContinuation posts: 3 for an ok
 * response, 4 for a failed one. Both codes clear downloading and hide the progress bar. For 3 it
 * chooses, from the flags the continuation copied in, between installing, a message dialog, an
 * extra update query and showing the update text.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

class VersionCheckHandler extends Handler {
    final UpdateManager updateManager;

    VersionCheckHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 3 || message.what == 4) {
            this.updateManager.downloading = false;
            DebugLog.debug(UpdateManager.TAG, "版本检查结束");
            if (this.updateManager.progressBar != null) {
                // The reference is dropped so the bar is hidden only once.
                this.updateManager.progressBar.setVisibility(View.GONE);
                this.updateManager.progressBar = null;
            }
            if (message.what == 3) {
                // The version counts as current when checkedOnce is set or versionName equals
                // latestVersion ignoring case, so "V2.1" matches "v2.1". In that case
                // notifyOnFinish triggers installOrDownload, and otherwise showLatestToast shows
                // the up-to-date message.
                if (this.updateManager.checkedOnce || this.updateManager.versionName.equalsIgnoreCase(this.updateManager.latestVersion)) {
                    if (this.updateManager.notifyOnFinish) {
                        this.updateManager.installOrDownload();
                    } else if (this.updateManager.showLatestToast) {
                        this.updateManager.showMessageDialog("当前已经是最新版本");
                        LoginSession.isSelectedArea = false;
                        this.updateManager.notifyListeners();
                    }
                } else if (this.updateManager.manualCheck) {
                    this.updateManager.installOrDownload();
                } else if (this.updateManager.downloaded) {
                    this.updateManager.queryXiaomiUpdate();
                } else {
                    String obj = Html.fromHtml("<b>" + this.updateManager.savePath + "</b>").toString();
                    this.updateManager.showUpdateContent(obj);
                    LoginSession.isSelectedArea = true;
                    this.updateManager.notifyListeners();
                }
            } else {
                // On failure, listeners are notified and isSelectedArea is cleared even when no
                // message is shown.
                if (this.updateManager.showLatestToast) {
                    this.updateManager.showMessageDialog("获取版本更新失败，请稍候再试");
                }
                LoginSession.isSelectedArea = false;
                this.updateManager.notifyListeners();
            }
        }
    }
}
