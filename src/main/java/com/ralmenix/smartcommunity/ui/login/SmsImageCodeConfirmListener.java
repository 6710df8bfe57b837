/*
 * Confirm-button handler for the SMS login fragment's graphics-code dialog; it passes the
 * fragment's phoneNumber and the typed image code to requestSmsCode.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.util.DebugLog;

class SmsImageCodeConfirmListener implements DialogInterface.OnClickListener {
    final SMSLoginFragment fragment;

    SmsImageCodeConfirmListener(SMSLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // phoneNumber is read at click time, not at construction; a missing dialog or blank input
        // only logs under the fragment's TAG.
        if (fragment.graphicsCodeDialog != null && !TextUtils.isEmpty(fragment.graphicsCodeDialog.getInputCode())) {
            fragment.requestSmsCode(fragment.phoneNumber, fragment.graphicsCodeDialog.getInputCode());
        } else {
            DebugLog.info(((BaseFragment) fragment).TAG, "图形对话框：图形验证码获取为空");
        }
    }
}
