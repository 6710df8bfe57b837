/*
 * Loads and plays a Sigmob rewarded video for the adapter's key and maps the SDK's listener
 * callbacks onto the video listener. handle builds the WindRewardVideoAd and registers this
 * adapter before loading, so readiness, playback, click, reward and close events all come back
 * here. The app is told the video is prepared when the load succeeds. showRewardVideo plays it
 * only while the SDK reports it ready, and destroy releases the SDK object after the base cleanup.
 */
package com.yd.sb;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;

/**
 * Sigmob 激励视频
 */
public class SBVideoAdapter extends AdViewVideoAdapter implements WindRewardVideoAdListener {
    private WindRewardVideoAd rewardVideoAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("sb_video", SBVideoAdapter.class);
    }

    @Override
    public void handle() {
        rewardVideoAd = new WindRewardVideoAd(new WindRewardAdRequest(key, null, null));
        // The listener is set before loadAd so the load result callbacks reach this adapter.
        rewardVideoAd.setWindRewardVideoAdListener(this);
        rewardVideoAd.loadAd();
    }

    @Override
    public boolean isVideoReady() {
        // Returns false until handle has created the ad; after that, readiness is whatever the SDK
        // reports.
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void showRewardVideo() {
        if (isVideoReady()) rewardVideoAd.show(null);
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        fail(error.getErrorCode(), error.getMessage());
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        fail(error.getErrorCode(), error.getMessage());
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
        // A reward is passed on only when the SDK marks it as granted, and the amount is always 1
        // whatever the reward info holds.
        if (rewardInfo.isReward() && listener != null) ((AdViewVideoListener) listener).onVideoReward(1);
    }

    @Override
    public void onVideoAdClosed(String placementId) {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideoAd != null) rewardVideoAd.destroy();
    }
}
