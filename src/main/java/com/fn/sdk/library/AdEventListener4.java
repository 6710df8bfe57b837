package com.fn.sdk.library;

/**
 * Lifecycle callbacks, each given the AdBean of the ad concerned.
 */
public interface AdEventListener4 extends ChannelLoadListener {
    void onLoad(AdBean adBean);

    void onShow(AdBean adBean);

    void onClick(AdBean adBean);

    void onEnd(AdBean adBean);

    void onJump(AdBean adBean);

    void onFail(AdBean adBean);

    void onClose(AdBean adBean);
}
