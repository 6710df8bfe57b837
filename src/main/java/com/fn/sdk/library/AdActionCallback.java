package com.fn.sdk.library;

/**
 * Callbacks for the request, load, exposure, click and dismiss of a banner, each given the ad's AdInfo.
 */
public interface AdActionCallback extends ChannelLoadListener {

    void onAdRequest(AdInfo adBean);

    void onAdExposure(AdInfo adBean);

    void onAdClicked(AdInfo adBean);

    void onAdLoaded(AdInfo adBean);

    void onAdDismissed(AdInfo adBean);
}
