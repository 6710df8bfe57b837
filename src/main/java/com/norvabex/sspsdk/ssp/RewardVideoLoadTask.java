/*
 * Runnable posted by RewardVideoCallback after a successful request. It delivers the built reward
 * video ad to the caller's listener when the main-looper handler runs it.
 */
package com.norvabex.sspsdk.ssp;

import com.norvabex.sspsdk.ssp.ad.RewardVideoAdImpl;

final class RewardVideoLoadTask implements Runnable {
    private final RewardVideoCallback callback;
    private final RewardVideoAdImpl rewardVideoAd;

    RewardVideoLoadTask(RewardVideoCallback callback, RewardVideoAdImpl rewardVideoAd) {
        this.callback = callback;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void run() {
        callback.listener.onRewardVideoAdLoad(rewardVideoAd);
    }
}
