/*
 * Drives the countdown in the door-password dialog. Each tick writes minutes and seconds into two
 * TextViews and stores the time left back into the controller. On finish it closes the dialog if
 * it is still open and removes the saved pass for the controller's phone.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralmenix.smartcommunity.model.bean.OpenDoorPassBean;
import com.ralmenix.smartcommunity.util.DateUtil;

class PassCountDownTimer extends CountDownTimer {
    final ShowOpenPassController controller;
    final TextView minuteView;
    final TextView secondView;

    PassCountDownTimer(ShowOpenPassController showOpenPassController, long millisInFuture, long countDownInterval, TextView minuteView, TextView secondView) {
        super(millisInFuture, countDownInterval);
        this.controller = showOpenPassController;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        if (ShowOpenPassController.passDialog != null && ShowOpenPassController.passDialog.isShowing()) {
            ShowOpenPassController.passDialog.dismiss();
            ShowOpenPassController.passDialog = null;
        }
        for (OpenDoorPassBean.Bean bean : this.controller.passBeans) {
            if (bean.getPhone().equals(this.controller.phone)) {
                // Only the first pass whose phone matches is removed, and the method returns at
                // once. The loop therefore never advances after the list changes.
                this.controller.passBeans.remove(bean);
                this.controller.savePassBeans();
                return;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        String remaining = DateUtil.formatCountDown(millisUntilFinished);
        // A tick whose formatted text has no colon updates neither the views nor endTimeMillis,
        // but it still counts toward mSec.
        if (remaining.contains(":")) {
            String[] split = remaining.split(":");
            this.minuteView.setText(split[0]);
            this.secondView.setText(split[1]);
            this.controller.endTimeMillis = millisUntilFinished;
        }
        this.controller.mSec = this.controller.mSec + 1;
        // mSec is a tick count compared with exactly 30, so the dialog is closed on that one tick
        // and the countdown keeps running afterwards.
        if (this.controller.mSec == 30 && ShowOpenPassController.passDialog != null && ShowOpenPassController.passDialog.isShowing()) {
            ShowOpenPassController.passDialog.dismiss();
            ShowOpenPassController.passDialog = null;
        }
    }
}
