/*
 * Runnable run on the UI thread that cancels any running countdown, sets lastSendTime to 0 and
 * restores the send-code button's label and enabled state.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class CountDownResetTaskB implements Runnable {
    final VerifyCodeSendCallback owner;

    CountDownResetTaskB(VerifyCodeSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The timer is null if no countdown has been started.
        if (owner.activity.countDownTimer != null) {
            owner.activity.countDownTimer.cancel();
        }
        owner.activity.lastSendTime = 0;
        owner.activity.sendCodeButton.setText("获取验证码");
        owner.activity.sendCodeButton.setEnabled(true);
    }
}
