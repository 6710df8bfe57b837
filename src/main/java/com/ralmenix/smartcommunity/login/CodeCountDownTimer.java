/*
 * Paces the resend-code button for WxLoginPresenter. Each tick passes false with the remaining
 * seconds, and finishing passes true with the send label.
 */
package com.ralmenix.smartcommunity.login;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final WxLoginPresenter presenter;

    CodeCountDownTimer(WxLoginPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        presenter.view.showBindResult(true, "发送验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows as 59s.
        String secondText = millisUntilFinished / 1000 + "s重新获取";
        presenter.view.showBindResult(false, secondText);
    }
}
