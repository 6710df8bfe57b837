package com.fn.sdk.library;

/**
 * Per-ad lifecycle events. Each one carries the AdInfo of the channel that raised it.
 */
public interface AdEventListener extends ChannelLoadListener {

    void onAdRequest(AdInfo adInfo);
    void onAdClicked(AdInfo adInfo);
    void onAdDismissed(AdInfo adInfo);
    void onAdLoaded(AdInfo adInfo);

    void onAdCached(AdInfo adInfo);
    void onAdReward(AdInfo adInfo);

    void onAdShow(AdInfo adInfo);
    void onAdComplete(AdInfo adInfo);
    void onAdExposure(AdInfo adInfo);
}
