/*
 * Receives the result of one reward-video load for a RewardVideoManager. A loaded ad is stored on
 * the manager and given interaction and download listeners that reach back through this loader. It
 * is shown at once when autoShow is set. A load error goes to the callback, or to a toast when
 * there is no callback.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener{

    final RewardVideoManager manager;

    RewardVideoLoadListener(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(RewardVideoManager.TAG, "onError: " + code + ", " + message);
        if (manager.callback != null) {
            manager.callback.playError();
        } else {
            ToastUtil.show(manager.activity, "获取视频失败");
        }
    }


    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.e(RewardVideoManager.TAG, "onRewardVideoAdLoad");
        RewardVideoManager manager = this.manager;

        manager.rewardVideoAd = ad;
        // The listeners are attached before any show, so close and download events for this ad
        // reach the manager.
        manager.rewardVideoAd.setRewardAdInteractionListener(new RewardAdInteractionAdapter(this));
        manager.rewardVideoAd.setDownloadListener(new AppDownloadListener(this));
        if (manager.autoShow){
            manager.showRewardVideo();
        }

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }

    @Override
    public void onRewardVideoCached() {
        Log.e(RewardVideoManager.TAG, "onRewardVideoCached");
    }
}
