package com.fn.sdk.library;

/**
 * Per-ad lifecycle events. Each one carries the AdBean of the channel that raised it.
 */
public interface AdEventListener extends ChannelLoadListener {

    void onReady(AdBean adInfo);
    void onFailed(AdBean adInfo);
    void onShow(AdBean adInfo);
    void onRender(AdBean adInfo);

    void onClose(AdBean adInfo);
    void onExpose(AdBean adInfo);

    void onDownload(AdBean adInfo);
    void onInstall(AdBean adInfo);
    void onComplete(AdBean adInfo);
}
