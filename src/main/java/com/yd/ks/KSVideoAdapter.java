/*
 * Loads a Ks rewarded video for the numeric placement key, keeps the first ad, and plays it on
 * request. Load success is reported as onVideoPrepared. After showRewardVideo, the SDK's play,
 * click, end, skip, reward and dismiss events are passed one to one to the video listener's
 * callbacks, and a play error goes to fail.
 */
package com.yd.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;

import java.util.List;

/**
 * 快手激励视频
 */
public class KSVideoAdapter extends AdViewVideoAdapter implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private KsRewardVideoAd rewardVideoAd;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_video", KSVideoAdapter.class);
    }

    @Override
    public void handle() {
        try {
            KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(Long.parseLong(key)).build(), this);
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
        }
    }

    @Override
    public boolean isVideoReady() {
        // Ready needs both a stored ad and isAdEnable() from the SDK, so a held ad the SDK no
        // longer enables counts as not ready.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        if (!isVideoReady() || activity == null) return;
        // The field is not cleared on show, so the same ad can be shown again while isAdEnable()
        // stays true.
        rewardVideoAd.setRewardAdInteractionListener(this);
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        rewardVideoAd = ads.get(0);
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onVideoPlayStart() {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onVideoPlayEnd() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The SDK code becomes the failure code and the extra value goes into the message; for
        // example, code 3 with extra 5 gives fail(3, "video play error 5").
        fail(code, "video play error " + extra);
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        if (listener != null) ((AdViewVideoListener) listener).onSkipVideo();
    }

    @Override
    public void onRewardVerify() {
        // The reward amount passed on is a fixed 1.
        if (listener != null) ((AdViewVideoListener) listener).onVideoReward(1);
    }

    @Override
    public void onPageDismiss() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }
}
