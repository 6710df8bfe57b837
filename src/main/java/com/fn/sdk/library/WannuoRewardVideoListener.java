package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;
import com.wannuosili.sdk.WNRewardVideoAd;

/**
 * Listens for load results from the reward video SDK and drives the owning RewardVideoAd2.
 */
public class WannuoRewardVideoListener implements WNRewardVideoAd.RewardVideoAdListener {

    public final RewardVideoAd2 owner;

    public WannuoRewardVideoListener(RewardVideoAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        SdkLog.logDebugWithTag(RewardVideoAd2.getTag(owner), "onPlayedError: " + errorMsg);
        // A playback error is reported with outer code 107. Code 120 and the raw message go into
        // the formatted text. The final true is passed as is.
        RewardVideoAd2.getBaseInfo(owner).reportError(RewardVideoAd2.getAdParams(owner).getChannelNumber(),
                RewardVideoAd2.getChannelName(owner),
                RewardVideoAd2.getAdParams(owner).getThirdAppId(),
                RewardVideoAd2.getAdParams(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(RewardVideoAd2.getAdParams(owner).getChannelName(), RewardVideoAd2.getAdParams(owner).getChannelNumber(), 120, "onPlayedError: " + errorMsg),
                true);
    }

    @Override
    public void onLoad(WNRewardVideoAd ad) {
        // The interaction listener is attached before handleSuccess is checked, so it is set even
        // if this load is not accepted.
        ad.setInteractionListener(new RewardInteractionListener(this));
        // When handleSuccess returns false, the ad is neither stored nor announced.
        if (RewardVideoAd2.getBaseConfig(owner).checkAndDispatch(RewardVideoAd2.getAdParams(owner).getChannelNumber(), RewardVideoAd2.getChannelName(owner), RewardVideoAd2.getAdParams(owner).getThirdAppId(), RewardVideoAd2.getAdParams(owner).getThirdAdsId())) {
            RewardVideoAd2.setRewardVideoAd(owner, ad);

            // Without preload, the ad is announced and shown immediately. With preload, it is
            // marked IS_READ and only announced.
            if (!RewardVideoAd2.getAdParams(owner).isCanPreload()) {
                if (null != RewardVideoAd2.getCallback(owner)) {
                    RewardVideoAd2.getCallback(owner).onAdLoaded(RewardVideoAd2.getAdParams(owner));
                }
                RewardVideoAd2.getRewardVideoAd(owner).showRewardVideoAd(RewardVideoAd2.getActivity(owner));
            } else {
                RewardVideoAd2.getBaseSettings(owner).notifyResult(RewardVideoAd2.getSelf(owner), AdFormat.AdFormatType.IS_READ, 0,
                        RewardVideoAd2.getAdParams(owner).getChannelNumber(),
                        RewardVideoAd2.getChannelName(owner), RewardVideoAd2.getAdParams(owner).getThirdAppId(),
                        RewardVideoAd2.getAdParams(owner).getThirdAdsId());

                if (RewardVideoAd2.getCallback(owner) != null) {
                    RewardVideoAd2.getCallback(owner).onAdLoaded(RewardVideoAd2.getAdParams(owner));
                }
            }
        }
    }

}
