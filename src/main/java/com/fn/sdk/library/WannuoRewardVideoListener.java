/*
 * On a successful load, attaches a RewardInteractionListener, runs the channel dispatch check and,
 * if it passes, stores the ad on the owner. canPreload then decides between announcing and showing
 * the ad at once or marking it ready and announcing it. Load errors are only reported and not
 * passed to the callback.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;
import com.wannuosili.sdk.WNRewardVideoAd;

/**
 * Listens for load results from the reward video SDK and drives the owning WannuoRewardVideoAd.
 */
public class WannuoRewardVideoListener implements WNRewardVideoAd.RewardVideoAdListener {

    public final WannuoRewardVideoAd owner;

    public WannuoRewardVideoListener(WannuoRewardVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        SdkLog.logDebugWithTag(WannuoRewardVideoAd.getTag(owner), "onPlayedError: " + errorMsg);
        // The report uses code 107, while the formatted message carries 120 together with the SDK
        // text. No callback is called here.
        WannuoRewardVideoAd.getBaseInfo(owner).reportError(WannuoRewardVideoAd.getAdParams(owner).getChannelNumber(),
                WannuoRewardVideoAd.getChannelName(owner),
                WannuoRewardVideoAd.getAdParams(owner).getThirdAppId(),
                WannuoRewardVideoAd.getAdParams(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(WannuoRewardVideoAd.getAdParams(owner).getChannelName(), WannuoRewardVideoAd.getAdParams(owner).getChannelNumber(), 120, "onPlayedError: " + errorMsg),
                true);
    }

    @Override
    public void onLoad(WNRewardVideoAd ad) {
        // Attached before anything else, so show, click and reward events of this ad reach the
        // owner's callback.
        ad.setInteractionListener(new RewardInteractionListener(this));
        if (WannuoRewardVideoAd.getBaseConfig(owner).checkAndDispatch(WannuoRewardVideoAd.getAdParams(owner).getChannelNumber(), WannuoRewardVideoAd.getChannelName(owner), WannuoRewardVideoAd.getAdParams(owner).getThirdAppId(), WannuoRewardVideoAd.getAdParams(owner).getThirdAdsId())) {
            WannuoRewardVideoAd.setRewardVideoAd(owner, ad);

            // With preloading off, the ad is announced and then shown at once on the owner's
            // activity.
            if (!WannuoRewardVideoAd.getAdParams(owner).isCanPreload()) {
                if (null != WannuoRewardVideoAd.getCallback(owner)) {
                    WannuoRewardVideoAd.getCallback(owner).onAdLoaded(WannuoRewardVideoAd.getAdParams(owner));
                }
                WannuoRewardVideoAd.getRewardVideoAd(owner).showRewardVideoAd(WannuoRewardVideoAd.getActivity(owner));
            } else {
                // With preloading on, the ad is only marked ready as IS_READ for the owner and is
                // shown later.
                WannuoRewardVideoAd.getBaseSettings(owner).notifyResult(WannuoRewardVideoAd.getSelf(owner), AdFormat.AdFormatType.IS_READ, 0,
                        WannuoRewardVideoAd.getAdParams(owner).getChannelNumber(),
                        WannuoRewardVideoAd.getChannelName(owner), WannuoRewardVideoAd.getAdParams(owner).getThirdAppId(),
                        WannuoRewardVideoAd.getAdParams(owner).getThirdAdsId());

                if (WannuoRewardVideoAd.getCallback(owner) != null) {
                    WannuoRewardVideoAd.getCallback(owner).onAdLoaded(WannuoRewardVideoAd.getAdParams(owner));
                }
            }
        }
    }

}
