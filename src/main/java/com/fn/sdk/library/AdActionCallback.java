package com.fn.sdk.library;

/**
 * Callbacks for the ready, display, reward, skip and dismiss stages, each given the ad's AdInfo.
 */
public interface AdActionCallback extends ChannelLoadListener {

    void onReady(AdInfo adBean);

    void onDisplay(AdInfo adBean);

    void onReward(AdInfo adBean);

    void onSkip(AdInfo adBean);

    void onDismiss(AdInfo adBean);
}
