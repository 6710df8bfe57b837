/*
 * Supplies the UUMS auth-code check callbacks for the change-phone screen. onStart shows a loading
 * progress, finish hides it, and a failure toasts a lost-connection message. On success, the
 * returned url is shown in the activity's graphics-code dialog for the given phone. That dialog's
 * confirm button requests a code with the typed input, and its cancel button only dismisses it.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class ChangePhoneAuthCheck implements UUMS.IAuthCodeCheck {
    final ChangePhoneActivity activity;
    final String phone;

    ChangePhoneAuthCheck(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void finish() {
        activity.hidProgress();
    }

    @Override
    public void onFailute() {
        Toast.makeText(activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        activity.showProgress("加载中…");
    }

    @Override
    public void onSuccess(String url) {
        activity.graphicsCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, url, phone, false,
                (dialog, which) -> {
                    // The dialog is read back from the activity field, so a missing dialog or
                    // empty input only writes a log line and sends no request.
                    if (activity.graphicsCodeDialog != null && !TextUtils.isEmpty(activity.graphicsCodeDialog.getInputCode())) {
                        activity.requestCode(phone, activity.graphicsCodeDialog.getInputCode());
                    } else {
                        DebugLog.info(ChangePhoneActivity.TAG, "图形对话框：图形验证码获取为空");
                    }
                }, (iface, i) -> iface.dismiss());
    }
}
