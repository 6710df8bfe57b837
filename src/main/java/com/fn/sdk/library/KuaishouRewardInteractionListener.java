/*
 * Receives playback events from the Kuaishou SDK for one reward ad and logs each under the
 * adapter's tag. Click, page dismiss, play end, play start and reward verify are forwarded as
 * onAdClicked, onAdDismissed, onAdComplete, onAdExposure and onAdReward. Play errors, skip-to-end
 * and extra reward are only logged, and multi-step reward verification is ignored.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Adapts Kuaishou reward-video events to the owning adapter's AdEventListener. Every forwarded
 * event carries the adapter's AdInfo.
 */
public class KuaishouRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * The adapter is reached through owner.adapter on every event, so the listener and AdInfo are
     * read when the event fires, not when this object is built.
     */
    public final KuaishouRewardListener owner;

    public KuaishouRewardInteractionListener(KuaishouRewardListener listener) {
        owner = listener;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onAdClicked");
        // The listener may be absent, so it is checked before each call. Logging happens
        // regardless.
        if (owner.adapter.getListener() != null)
            owner.adapter.getListener().onAdClicked(owner.adapter.getAdInfo());
    }

    @Override
    public void onPageDismiss() {
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onPageDismiss");
        if (owner.adapter.getListener() != null)
            owner.adapter.getListener().onAdDismissed(owner.adapter.getAdInfo());
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The code and extra values are neither logged nor forwarded.
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onVideoPlayError");
    }

    @Override
    public void onVideoPlayEnd() {
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onVideoPlayEnd");
        if (owner.adapter.getListener() != null)
            owner.adapter.getListener().onAdComplete(owner.adapter.getAdInfo());
    }


    @Override
    public void onVideoPlayStart() {
        // Video start is the point at which exposure is reported.
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onVideoPlayStart");
        if (owner.adapter.getListener() != null)
            owner.adapter.getListener().onAdExposure(owner.adapter.getAdInfo());
    }


    @Override
    public void onVideoSkipToEnd(long l) {
        // A skip neither counts as completion nor grants a reward here.
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onVideoSkipToEnd");
    }

    /**
     * 激励验证回调
     */
    @Override
    public void onRewardVerify() {
        // The reward is granted only through this callback.
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onRewardVerify");
        if (owner.adapter.getListener() != null)
            owner.adapter.getListener().onAdReward(owner.adapter.getAdInfo());
    }

    /**
     * 多阶段激励验证回调
     */
    @Override
    public void onRewardStepVerify(int curRewardCount, int totalRewardCount) {

    }

    /**
     * 已获取额外奖励回调
     */
    public void onExtraRewardVerify(int curExtraClickCount) {
        SdkLog.logDebugWithTag(owner.adapter.getLogTag(), "onExtraRewardVerify");
    }
}
