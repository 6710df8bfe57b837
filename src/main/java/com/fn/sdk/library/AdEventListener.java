package com.fn.sdk.library;

/**
 * Per-ad lifecycle events. Each one carries the AdInfo of the channel that raised it.
 */
public interface AdEventListener extends ChannelLoadListener {

    void onReady(AdInfo adInfo);
    void onFailed(AdInfo adInfo);
    void onShow(AdInfo adInfo);
    void onRender(AdInfo adInfo);

    void onClose(AdInfo adInfo);
    void onExpose(AdInfo adInfo);

    void onDownload(AdInfo adInfo);
    void onInstall(AdInfo adInfo);
    void onComplete(AdInfo adInfo);
}
