/*
 * Waits 1.5 seconds, then shows the reward ad's video on its context, which must be an Activity,
 * if the video object was created.
 */
package com.dormelor.gdt.moduleAd;

import android.app.Activity;

class DelayedRewardShow implements Runnable{
    final FnGdtRewardAd rewardAd;
    DelayedRewardShow(FnGdtRewardAd ad){this.rewardAd=ad;}
    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            if(rewardAd.rewardVideoAD != null) {
                rewardAd.rewardVideoAD.showAD((Activity) rewardAd.context);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
