/*
 * Bridges UnifiedInterstitialADListener events to the GdtInterstitialAdLoader that owns this
 * listener, reading all loader state through its static accessors. When an ad is received, the
 * loader's callback is told it loaded. The ad is then shown full screen only if the tracker's
 * checkAndDispatch accepts it and the unified ad object exists. Load failure reports code 105 and
 * render failure reports 107, both through the owner's callback field. Those two paths and the
 * close event end by releasing the ad. Exposure, click and close are forwarded to the callback
 * when one is set; the other events only log.
 */
package com.fn.sdk.library;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final GdtInterstitialAdLoader owner;

    public GdtInterstitialListener(GdtInterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onADReceive() {
        // 广告加载成功
        if (GdtInterstitialAdLoader.getCallback(owner) != null) {
            // onAdLoaded fires before the show decision, so the callback sees a load even when the
            // tracker later declines to show.
            GdtInterstitialAdLoader.getCallback(owner).onAdLoaded(GdtInterstitialAdLoader.getAdParams(owner));
        }
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onADReceive");
        // checkAndDispatch receives the channel number, slot id, third-party app id and
        // third-party ad id. A false result leaves the received ad unshown.
        if (GdtInterstitialAdLoader.getTracker(owner).checkAndDispatch(GdtInterstitialAdLoader.getAdParams(owner).getChannelNumber(), GdtInterstitialAdLoader.getSlotId(owner), GdtInterstitialAdLoader.getAdParams(owner).getThirdAppId(), GdtInterstitialAdLoader.getAdParams(owner).getThirdAdsId())) {
            if (GdtInterstitialAdLoader.getUnifiedAd(owner) != null) {
                GdtInterstitialAdLoader.getUnifiedAd(owner).showFullScreenAD(GdtInterstitialAdLoader.getActivity(owner));
            }
        }
    }

    @Override
    public void onVideoCached() {
        // 视频素材下载完成
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onVideoCached");
    }

    /**
     * A load failure is reported under code 105. The SDK's own error code and message are folded
     * into the formatted text, so the original cause survives in the report.
     */
    @Override
    public void onNoAD(AdError error) {
        // 广告加载失败
        owner.callback.reportError(GdtInterstitialAdLoader.getAdParams(owner).getChannelNumber(), GdtInterstitialAdLoader.getSlotId(owner), GdtInterstitialAdLoader.getAdParams(owner).getThirdAppId(), GdtInterstitialAdLoader.getAdParams(owner).getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(GdtInterstitialAdLoader.getAdParams(owner).getChannelName(), GdtInterstitialAdLoader.getAdParams(owner).getChannelNumber(), error.getErrorCode(), error.getErrorMsg()), true);
        // The same SDK code and message are logged as an SdkError before the loader releases the
        // ad.
        SdkLog.logErrorWithTag(GdtInterstitialAdLoader.getLogTag(owner), new SdkError(error.getErrorCode(), error.getErrorMsg()));
        GdtInterstitialAdLoader.releaseAd(owner);
    }

    @Override
    public void onADOpened() {
        // 广告页面弹出
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onADOpened");
    }

    /**
     * The SDK's exposure event is surfaced to the callback as onAdShow.
     */
    @Override
    public void onADExposure() {
        // 广告曝光
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onAdShow");
        if (GdtInterstitialAdLoader.getCallback(owner) != null) {
            GdtInterstitialAdLoader.getCallback(owner).onAdShow(GdtInterstitialAdLoader.getAdParams(owner));
        }
    }

    @Override
    public void onADClicked() {
        // 广告点击
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onADClicked");
        if (GdtInterstitialAdLoader.getCallback(owner) != null) {
            GdtInterstitialAdLoader.getCallback(owner).onAdClicked(GdtInterstitialAdLoader.getAdParams(owner));
        }
    }

    @Override
    public void onADLeftApplication() {
        // 点击离开
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        // 广告关闭
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onADClosed");
        if (GdtInterstitialAdLoader.getCallback(owner) != null) {
            GdtInterstitialAdLoader.getCallback(owner).onAdDismissed(GdtInterstitialAdLoader.getAdParams(owner));
        }
        // Closing ends the ad's life here: the callback is told first, then the loader releases
        // the ad.
        GdtInterstitialAdLoader.releaseAd(owner);
    }

    @Override
    public void onRenderSuccess() {
        // 广告渲染成功
        SdkLog.logDebugWithTag(GdtInterstitialAdLoader.getLogTag(owner), "onRenderSuccess");
    }

    /**
     * A render failure carries no SDK details, so code 107 and the text onRenderFail are used in
     * both the report and the log before the ad is released.
     */
    @Override
    public void onRenderFail() {
        // 广告渲染失败
        owner.callback.reportError(GdtInterstitialAdLoader.getAdParams(owner).getChannelNumber(), GdtInterstitialAdLoader.getSlotId(owner), GdtInterstitialAdLoader.getAdParams(owner).getThirdAppId(), GdtInterstitialAdLoader.getAdParams(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(GdtInterstitialAdLoader.getAdParams(owner).getChannelName(), GdtInterstitialAdLoader.getAdParams(owner).getChannelNumber(), 107, "onRenderFail"), true);
        SdkLog.logErrorWithTag(GdtInterstitialAdLoader.getLogTag(owner), new SdkError(107, String.format("onError: on ad error, %d, %s", Integer.valueOf(107), "onRenderFail")));
        GdtInterstitialAdLoader.releaseAd(owner);
    }
}
