/*
 * Countdown that ends an ad display. When it expires with adType 1, it first reports the ad with
 * code 3 and the selected org serial, then opens the ad's page through the owning
 * AppAdvsController. In every case it dismisses the ad.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.model.bean.StAdSourceList;

class AdCountDownTimer extends CountDownTimer {
    final AppAdvsController owner;
    final int adType;
    final StAdSourceList.StAdSourceBean adBean;

    AdCountDownTimer(AppAdvsController appAdvsController, long millisInFuture, long countDownInterval, int adType, StAdSourceList.StAdSourceBean adBean) {
        super(millisInFuture, countDownInterval);
        this.owner = appAdvsController;
        this.adType = adType;
        this.adBean = adBean;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        if (adType == 1) {
            MerchantApp.getInstance().getUums().reportAppStAdCount(adBean.getReqId(), 3, VdoorManager.getSelectedOrgSerial());
            owner.openStAdPage(adBean);
        }
        owner.dismissAd();
    }
}
