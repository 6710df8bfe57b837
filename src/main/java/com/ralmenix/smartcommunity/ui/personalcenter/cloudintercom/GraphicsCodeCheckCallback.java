/*
 * Reacts to the stages of a graphics-code check for one serial. It shows progress on start, hides
 * it on finish and shows a lost-connection toast on failure. On success it opens a graphics-code
 * dialog with the returned value. In that dialog, confirm reads the typed code and, if it is
 * non-empty, asks the fragment to request the random code for the same serial; cancel only
 * dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class GraphicsCodeCheckCallback implements UUMS.IAuthCodeCheck {
    final AppFragment fragment;
    final String serial;

    GraphicsCodeCheckCallback(AppFragment fragment, String serial) {
        this.fragment = fragment;
        this.serial = serial;
    }

    @Override
    public void finish() {
        fragment.hidProgress();
    }

    @Override
    public void onFailute() {
        Toast.makeText(fragment.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        fragment.showProgress("加载中…");
    }

    @Override
    public void onSuccess(String rand) {
        // The dialog is stored on the fragment before any button can fire, because the confirm
        // handler reads it back from there; an empty or missing input only logs.
        fragment.randomCodeDialog = fragment.showGetGraphicsRandomCodeDialog(this.fragment.mContext, rand,
                this.serial, false, (DialogInterface dialog, int which) -> {
                    if (fragment.randomCodeDialog == null
                            || TextUtils.isEmpty(fragment.randomCodeDialog
                            .getInputCode())) {
                        DebugLog.info(
                                "AppFragment",
                                "图形对话框：图形验证码获取为空");
                        return;
                    }
                    fragment.requestRandomCode(this.serial, fragment.randomCodeDialog
                            .getInputCode());
                }, (dialog, which) -> dialog.dismiss());
    }
}
