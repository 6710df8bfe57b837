/*
 * Confirm handler of the picture-code dialog. When the activity's dialog holds a non-empty typed
 * code, it asks the presenter to send the verification code for the phone captured at
 * construction. Otherwise it only logs that the code was empty and makes no request.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.DebugLog;

class WechatBindConfirmListener implements DialogInterface.OnClickListener {
    final WechatBindActivity activity;
    final String phone;

    WechatBindConfirmListener(WechatBindActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (null != activity.graphicsCodeDialog && !TextUtils.isEmpty(activity.graphicsCodeDialog.getInputCode())) {
            activity.presenter11.sendRandomCode(phone, activity.graphicsCodeDialog.getInputCode());
        } else {
            DebugLog.info(WechatBindActivity.TAG, "图形对话框：图形验证码获取为空");
        }
    }
}
