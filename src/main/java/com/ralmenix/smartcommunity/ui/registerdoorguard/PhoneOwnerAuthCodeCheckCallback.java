/*
 * Drives the UI for one auth-code check of a fixed phone number on a
 * PhoneOwnerBindTalkbackActivity. onStart shows a progress message and finish hides it, while
 * onFailute shows a short toast. onSuccess opens a graphics-code dialog whose first listener asks
 * the activity to request a random code for that same phone.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class PhoneOwnerAuthCodeCheckCallback implements UUMS.IAuthCodeCheck {
    final PhoneOwnerBindTalkbackActivity activity;
    final String phone;

    PhoneOwnerAuthCodeCheckCallback(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity,
            String str) {
        this.activity = phoneOwnerBindTalkbackActivity;
        this.phone = str;
    }

    @Override // com.ralmenix.smartcommunity.uums.UUMS.IAuthCodeCheck
    public void finish() {
        this.activity.hidProgress();
    }

    @Override // com.ralmenix.smartcommunity.uums.UUMS.IAuthCodeCheck
    public void onFailute() {
        // Only a short toast; progress is still hidden through finish.
        Toast.makeText(this.activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override // com.ralmenix.smartcommunity.uums.UUMS.IAuthCodeCheck
    public void onStart() {
        this.activity.showProgress("加载中…");
    }

    @Override // com.ralmenix.smartcommunity.uums.UUMS.IAuthCodeCheck
    public void onSuccess(String str) {
        // The string from onSuccess, the stored phone and false go to the activity's dialog
        // builder. The returned dialog is stored on the activity so the first listener can read
        // the typed code, and the second listener only dismisses.
        this.activity.graphicsCodeDialog = this.activity.showGetGraphicsRandomCodeDialog(this.activity.mContext, str, this.phone, false, (dialog, which) -> {
            // Read from the field at click time, so it may be null if the dialog was cleared
            // meanwhile.
            GetGraphicsRandomCodeDialog codeDialog = this.activity.graphicsCodeDialog;
            if (codeDialog != null && !TextUtils.isEmpty(codeDialog.getInputCode())) {
                // requestRandomCode runs only with non-empty input. Empty input falls through to a
                // debug log and no request is made.
                this.activity.requestRandomCode(this.phone, this.activity.graphicsCodeDialog.getInputCode());
                return;
            }
            DebugLog.debug(this.activity.TAG, "图形对话框：图形验证码获取为空");
        }, (dialog, which) -> dialog.dismiss());
    }
}
