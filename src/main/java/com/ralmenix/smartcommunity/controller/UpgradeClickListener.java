/*
 * Click handler for the upgrade dialog's button. It first records a statistics event, then
 * dismisses updateDialog and calls installOrDownload, so updateDialog must be non-null when the
 * button is clicked.
 */
package com.ralmenix.smartcommunity.controller;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final UpdateManager updateManager;

    UpgradeClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaiduStatManager.getInstance().onEventTriggered("2.0-click97", "【升级弹窗】“立即升级”按钮点击次数");
        this.updateManager.updateDialog.dismiss();
        this.updateManager.installOrDownload();
    }
}
