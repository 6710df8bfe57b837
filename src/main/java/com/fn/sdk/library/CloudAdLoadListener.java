/*
 * Receives the cloud interstitial load result for an InterstitialAdProvider. On success it first
 * asks the provider's callback to accept the result, then notifies the AdCallback and shows the ad
 * if the loader is ready. On failure it logs and reports code 107.
 */
package com.fn.sdk.library;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;

/**
 * 广告加载状态监听器,主要用来监听加载失败或加载成功
 */
public class CloudAdLoadListener implements AdLoadListener {

    public final InterstitialAdProvider owner;

    public CloudAdLoadListener(InterstitialAdProvider owner) {
        this.owner = owner;
    }

    /**
     * 加载成功
     */
    @Override
    public void a() {
        SdkLog.logDebugWithTag(InterstitialAdProvider.getTag(owner), "loadSuccess");
        // The request id, not the channel name, is the second argument. A false result skips both
        // the onAdLoaded event and the show.
        if (owner.callback.checkAndDispatch(InterstitialAdProvider.getAdInfo(owner).getChannelNumber(), InterstitialAdProvider.getRequestId(owner), InterstitialAdProvider.getAdInfo(owner).getThirdAppId(), InterstitialAdProvider.getAdInfo(owner).getThirdAdsId())) {
            if (InterstitialAdProvider.getAdCallback(owner) != null) {
                InterstitialAdProvider.getAdCallback(owner).onAdLoaded(InterstitialAdProvider.getAdInfo(owner));
            }
            // show runs after onAdLoaded, so the callback hears of the load first. If the loader
            // is not ready, nothing is shown and no error is reported.
            if (InterstitialAdProvider.getAdLoader(owner).isReadyToShow()) {
                InterstitialAdProvider.getAdLoader(owner).show();
            }
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void a(String code, String msg) {
        SdkLog.logDebugForObject((Object) InterstitialAdProvider.getTag(owner), (Object) new SdkError(107, String.format("loadFail: on ad error, %s, %s", code, msg)));
        // Both channel values go into the message text: for code "5004" and msg "no fill" the
        // detail becomes "code:5004,msg:no fill". The reported code stays 107.
        owner.callback.reportError(InterstitialAdProvider.getAdInfo(owner).getChannelNumber(), InterstitialAdProvider.getRequestId(owner), InterstitialAdProvider.getAdInfo(owner).getThirdAppId(),
                InterstitialAdProvider.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(InterstitialAdProvider.getAdInfo(owner).getChannelName(),
                        InterstitialAdProvider.getAdInfo(owner).getChannelNumber(), 107, String.format("code:%s,msg:%s", code, msg)),true);
    }
}
