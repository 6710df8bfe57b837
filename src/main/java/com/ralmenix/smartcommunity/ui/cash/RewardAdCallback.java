/*
 * Adapts RewardVideoAdHelper events to a RewardVideoCallback, so the type 4 video path can report
 * through the same callbacks as RewardVideoManager.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.reward.RewardVideoAdHelper;

class RewardAdCallback implements RewardVideoAdHelper.RewardCallback {
    final CashWebInterface bridge;
    final RewardVideoManager.RewardVideoCallback callback;

    RewardAdCallback(CashWebInterface bridge, RewardVideoManager.RewardVideoCallback callback){
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onRewarded() {
        // With no callback nothing is reported here; the helper was given the coin amount to
        // credit itself.
        if (callback != null) {
            callback.onRewardSuccess();
        }
    }

    /**
     * Loading start and end need no action here.
     */
    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onLoadFailed(final int errorCode) {
        // The error code is not used; without a callback the user still gets a failure toast.
        if (callback != null) {
            callback.playError();
        } else {
            ToastUtil.show(bridge.activity, "观看视频失败，请重新观看视频！");
        }
    }
}
