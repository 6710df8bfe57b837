package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class ScanOwnerVerifyCodeCountDownTimer extends CountDownTimer {
    final ScanOwnerBindActivity activity;

    /**
     * millisInFuture  倒计时的总数(单位毫秒)
     * countDownInterval 表示间隔时间(单位毫秒)
     */
    ScanOwnerVerifyCodeCountDownTimer(ScanOwnerBindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    //计时过程
    @Override
    public void onTick(long l) {
        // onTick gets the remaining milliseconds, and mRegisterTime keeps them. Integer division
        // truncates, so 59,800 ms shows "59s重新获取".
        activity.mRegisterTime = l;
        activity.btnGetVerifyCode.setText(l / 1000 + "s" + "重新获取");
    }

    //计时完毕的方法
    @Override
    public void onFinish() {
        //重新给Button设置文字
        activity.mRegisterTime = 0;
        // mRegisterTime is zeroed before the label is restored and the button enabled.
        activity.btnGetVerifyCode.setText(activity.getString(R.string.get_verify_code));
        //设置可点击
        activity.btnGetVerifyCode.setEnabled(true);
    }
}
