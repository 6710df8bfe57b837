/*
 * Loads and plays a TopOn rewarded video for the adapter's key and turns the SDK callbacks into
 * video listener events. handle creates the ATRewardVideoAd from the adapter's context and
 * registers this adapter before loading. showRewardVideo plays the video on the current activity
 * only when the SDK reports it ready. Load failures use code 7424 and play failures use code 7428,
 * each with the SDK error's text. Deeplink and download-confirm callbacks are accepted but
 * ignored.
 */
package com.yd.to;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;

/**
 * TopOn 激励视频
 */
public class TOVideoAdapter extends AdViewVideoAdapter implements ATRewardVideoExListener {
    private ATRewardVideoAd rewardVideoAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("to_video", TOVideoAdapter.class);
    }

    @Override
    public void handle() {
        rewardVideoAd = new ATRewardVideoAd(contextRef.get(), key);
        rewardVideoAd.setAdListener(this);
        rewardVideoAd.load();
    }

    @Override
    public boolean isVideoReady() {
        return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        // If the ad is not ready or there is no activity, nothing is shown and no event is raised.
        if (isVideoReady() && activity != null) rewardVideoAd.show(activity, null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onRewardedVideoAdFailed(AdError error) {
        fail(7424, error.toString());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo info) {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
        // Play failures get a code of their own, so they can be told apart from load failures.
        fail(7428, error.toString());
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onReward(ATAdInfo info) {
        // Each reward callback grants an amount of 1; the ad info is not read.
        if (listener != null) ((AdViewVideoListener) listener).onVideoReward(1);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo info) {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo info, boolean success) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
    }
}
