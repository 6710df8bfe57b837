/*
 * Rewarded video adapter under "gro_video": handle loads with the current activity, readiness is
 * asked of the ad object, and showing needs both a ready ad and a live activity. Load, show,
 * click, completion, reward and close are passed on.
 */
package com.yd.gro;

import android.app.Activity;

import com.bytedance.msdk.api.reward.TTRewardAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;

/**
 * GroMore 激励视频
 */
public class TTGroVideoAdapter extends AdViewVideoAdapter implements TTRewardAd.Listener {
    private TTRewardAd rewardAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gro_video", TTGroVideoAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            fail(7426, "reward video needs an activity");
            return;
        }
        rewardAd = new TTRewardAd(activity, key, this);
        rewardAd.loadRewardAd();
    }

    @Override
    public boolean isVideoReady() {
        // False until handle has created the ad; after that the ad object decides.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        // The activity is looked up again at show time; if it is gone or the ad isn't ready,
        // nothing happens.
        if (isVideoReady() && activity != null) rewardAd.showRewardAd(activity);
    }

    @Override
    public void onRewardVideoAdLoad() {
        // Prepared is reported on load, while readiness itself is still asked of the ad in
        // isVideoReady.
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onRewardVideoLoadFail(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onRewardedAdShow() {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onRewardClick() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onRewardVerify() {
        // Each verified reward is reported as amount 1.
        if (listener != null) ((AdViewVideoListener) listener).onVideoReward(1);
    }

    @Override
    public void onRewardedAdClosed() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }
}
