package com.fn.sdk.library;

/**
 * Lifecycle callbacks, each given the AdInfo of the ad concerned.
 */
public interface FullScreenVideoEventListener extends ChannelLoadListener {
    void onAdRequest(AdInfo adBean);

    void onAdShow(AdInfo adBean);

    void onAdClicked(AdInfo adBean);

    void onAdComplete(AdInfo adBean);

    void onAdSkipped(AdInfo adBean);

    void onAdLoaded(AdInfo adBean);

    void onAdDismissed(AdInfo adBean);
}
