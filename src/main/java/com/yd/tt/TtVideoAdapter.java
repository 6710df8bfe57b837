/*
 * Loads a ByteDance rewarded video for the adapter's key and plays it on the current activity. The
 * ad object arrives first, but ready is set and the listener told the video is prepared only when
 * the no-argument cached callback fires. showRewardVideo uses up ready, attaches this adapter as
 * interaction listener and shows the ad. Playback events, play errors (code 7428) and verified
 * rewards are then passed on to the video listener.
 */
package com.yd.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.tt.config.TTAdManagerHolder;

/**
 * 穿山甲激励视频
 */
public class TtVideoAdapter extends AdViewVideoAdapter implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Raised by the cached callback and cleared by showRewardVideo, so each cached callback allows
     * one show.
     */
    private boolean ready;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("tt_video", TtVideoAdapter.class);
    }

    @Override
    public void handle() {
        TTAdManagerHolder.newInstance().get().createAdNative(contextRef.get())
                .loadRewardVideoAd(new AdSlot.Builder().setCodeId(key).build(), this);
    }

    @Override
    public boolean isVideoReady() {
        return ready;
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        if (!ready || activity == null) return;
        ready = false;
        // Attached here rather than at load, so the playback callbacks below belong to the ad that
        // is actually being shown.
        rewardVideoAd.setRewardAdInteractionListener(this);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
    }

    @Override
    public void onRewardVideoCached() {
        ready = true;
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdShow() {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onVideoError() {
        fail(7428, "video play error");
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) ((AdViewVideoListener) listener).onSkipVideo();
    }

    @Override
    public void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // An unverified reward is dropped; a verified one passes on rewardAmount exactly as the
        // SDK gives it.
        if (verified && listener != null) ((AdViewVideoListener) listener).onVideoReward(rewardAmount);
    }

    @Override
    public void onAdClose() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }
}
