/*
 * Callback for the graphic-code check started from ScanOwnerBindActivity. It shows progress in
 * onStart, hides it in finish, and toasts a connectivity message in onFailute. On success it opens
 * the graphic-code dialog for the returned picRandomKey and stores it in the activity's
 * mGetCodeDialog. That lets the OK handler read the typed code back. OK then calls
 * requestRandomCode with the phone, the typed code, the fixed value "4" and the type held here.
 * Cancel just dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class GraphicsCodeAuthCheck implements UUMS.IAuthCodeCheck {
    final ScanOwnerBindActivity activity;
    final String phone;
    final String type;

    GraphicsCodeAuthCheck(ScanOwnerBindActivity activity, String phone, String type) {
        this.activity = activity;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public void onStart() {
        activity.showProgress("加载中…");
    }

    @Override
    public void onSuccess(final String picRandomKey) {
        activity.mGetCodeDialog = activity.showGetGraphicsRandomCodeDialog(activity.mContext, picRandomKey, phone, false,
                (dialog1, which) -> {
                    //点击图形验证对话框ok
                    GetGraphicsRandomCodeDialog getGraphicsRandomCodeDialog1 = activity.mGetCodeDialog;
                    // A missing dialog or empty input only logs and returns, so no code request is
                    // sent.
                    if (getGraphicsRandomCodeDialog1 == null || TextUtils.isEmpty(getGraphicsRandomCodeDialog1.getInputCode())) {
                        DebugLog.info(activity.TAG, "图形对话框：图形验证码获取为空");
                        return;
                    }
                    activity.requestRandomCode(phone, activity.mGetCodeDialog.getInputCode(), "4", type);
                }, (dialog, which) -> {
                    //点击图形验证对话框cancel
                    dialog.dismiss();
                });
    }

    @Override
    public void onFailute() {
        Toast.makeText(activity.mContext, "似乎已断开与互联网的连接…", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        activity.hidProgress();
    }
}
