package com.fn.sdk.library;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Adapts Kuaishou reward-video events to the owning adapter's AdEventListener. Every forwarded
 * event carries the adapter's AdInfo.
 */
public class RewardVideoListener2 implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KuaishouRewardListener owner;

    public RewardVideoListener2(KuaishouRewardListener listener) {
        owner = listener;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onAdClicked");
        // The listener may be absent, so it is checked before each call. Logging happens
        // regardless.
        if (KuaishouRewardAdapter.getListener(owner.owner) != null)
            KuaishouRewardAdapter.getListener(owner.owner).onFailed(KuaishouRewardAdapter.getAdBean(owner.owner));
    }

    @Override
    public void onPageDismiss() {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onPageDismiss");
        if (KuaishouRewardAdapter.getListener(owner.owner) != null)
            KuaishouRewardAdapter.getListener(owner.owner).onShow(KuaishouRewardAdapter.getAdBean(owner.owner));
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onVideoPlayError");
    }

    @Override
    public void onVideoPlayEnd() {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onVideoPlayEnd");
        if (KuaishouRewardAdapter.getListener(owner.owner) != null)
            KuaishouRewardAdapter.getListener(owner.owner).onInstall(KuaishouRewardAdapter.getAdBean(owner.owner));
    }


    @Override
    public void onVideoPlayStart() {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onVideoPlayStart");
        if (KuaishouRewardAdapter.getListener(owner.owner) != null)
            KuaishouRewardAdapter.getListener(owner.owner).onComplete(KuaishouRewardAdapter.getAdBean(owner.owner));
    }


    @Override
    public void onVideoSkipToEnd(long l) {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onVideoSkipToEnd");
    }

    /**
     * 激励验证回调
     */
    @Override
    public void onRewardVerify() {
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onRewardVerify");
        if (KuaishouRewardAdapter.getListener(owner.owner) != null)
            KuaishouRewardAdapter.getListener(owner.owner).onExpose(KuaishouRewardAdapter.getAdBean(owner.owner));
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
        SdkLog.logDebugWithTag(KuaishouRewardAdapter.getLogTag(owner.owner), "onExtraRewardVerify");
    }
}
