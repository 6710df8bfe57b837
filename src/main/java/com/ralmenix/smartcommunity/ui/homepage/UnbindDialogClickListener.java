/*
 * Closes the dialog, then starts the bind scan from the held activity with fixed flags and an
 * empty string. The which argument is ignored, so every button wired to this listener acts the
 * same.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;

/**
 * 主账号被解绑后点“确定”：重新绑定房间
 */
class UnbindDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UnbindDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BindTalkbackController.startScanForBind(activity, true, false, false, "");
    }
}
