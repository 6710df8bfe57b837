/*
 * Runs on the UI thread after a phone code has been sent. It shows the fragment's phone with the
 * middle masked, makes the send-tips layout visible, dismisses the graphics-code dialog and starts
 * a 60-second countdown.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.view.View;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.util.DebugLog;

class MaskedPhoneRunnable implements Runnable {
    final RandomCodeContinuation continuation;
    MaskedPhoneRunnable(final RandomCodeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // A null number or one shorter than 11 characters skips the whole step, including the
        // countdown.
        if (this.continuation.fragment.phone == null || this.continuation.fragment.phone.length() < 11)
            return;
        DebugLog.error("AppFragment", "tel : " + this.continuation.fragment.phone);

        // Keeps the first three and the last four characters. For example, 12345678901 becomes
        // 123****8901, and longer numbers are cut to those seven characters as well.
        String phone = this.continuation.fragment.phone.substring(0, 3) + "****"
                + this.continuation.fragment.phone.substring(this.continuation.fragment.phone.length() - 4,
                this.continuation.fragment.phone.length());

        this.continuation.fragment.hintText.setText(phone);
        this.continuation.fragment.sendTipsLayout.setVisibility(View.VISIBLE);

        /* 如果图形验证码不为空 ，并且正确获取验证码隐藏图形验证码对话框 */
        RepairComplaintHelper.dismissGraphicsCodeDialog(this.continuation
                .fragment.randomCodeDialog);
        this.continuation.fragment.startCountDown(60 * 1000L);
    }
}
