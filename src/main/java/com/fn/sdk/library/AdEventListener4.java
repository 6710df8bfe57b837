package com.fn.sdk.library;

/**
 * Lifecycle callbacks, each given the AdInfo of the ad concerned.
 */
public interface AdEventListener4 extends ChannelLoadListener {
    void onLoad(AdInfo adBean);

    void onShow(AdInfo adBean);

    void onClick(AdInfo adBean);

    void onEnd(AdInfo adBean);

    void onJump(AdInfo adBean);

    void onFail(AdInfo adBean);

    void onClose(AdInfo adBean);
}
