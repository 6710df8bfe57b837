package com.fn.sdk.library;

/**
 * Callbacks for the ready, display, reward, skip and dismiss stages, each given the ad's AdBean.
 */
public interface AdActionCallback extends ChannelLoadListener {

    void onReady(AdBean adBean);

    void onDisplay(AdBean adBean);

    void onReward(AdBean adBean);

    void onSkip(AdBean adBean);

    void onDismiss(AdBean adBean);
}
