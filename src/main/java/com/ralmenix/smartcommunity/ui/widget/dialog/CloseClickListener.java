/*
 * Dismisses the dialog it was built with when the view is tapped, first reporting a click event to
 * the stat manager singleton.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

class CloseClickListener implements View.OnClickListener {
    final TopAlignedDialog.TopAlignedDialogBuilder upgradeListener;
    final TopAlignedDialog dialog;

    CloseClickListener(TopAlignedDialog.TopAlignedDialogBuilder listener, TopAlignedDialog dialog) {
        this.upgradeListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before dismiss(), so each tap is counted once.
        BaiduStatManager.getInstance().onEventTriggered("2.0-click98", "【升级弹窗】关闭按钮点击次数");
        dialog.dismiss();
    }
}
