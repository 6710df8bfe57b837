/*
 * Turns reward-video SDK callbacks into the adapter's own events. Each callback logs under the
 * controller's tag and forwards to the listener fetched through
 * BaiduRewardAdapter.getCallback(controller), passing controller.adRequest. Load readiness and
 * errors take another path, through controller.callback: checkAndDispatch gates the loaded result
 * and reportError records failures. The listener keeps no state of its own. Everything is read
 * from the controller at the moment of each callback.
 */
package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.fn.sdk.data.ad.AdFormat;

public class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    /**
     * Supplies adRequest and callback directly, and supplies the log tag, placement id, listener
     * and loaded ad through BaiduRewardAdapter's static accessors.
     */
    public final BaiduRewardAdapter controller;

    public BaiduRewardVideoListener(BaiduRewardAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
        // The listener is fetched again and null-checked before each call, so a missing listener
        // just skips both events; onAdShow is always sent before onAdExposure.
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onAdShow");
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdShow(controller.adRequest);
        }
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdExposure(controller.adRequest);
        }
    }

    @Override
    public void a() {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onAdClick");
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdClicked(controller.adRequest);
        }
    }

    @Override
    public void e() {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onVideoDownloadSuccess");
        // Nothing further happens unless checkAndDispatch accepts this channel number, placement
        // and ids; on false the event is dropped with no load and no error report.
        if (controller.callback.checkAndDispatch(controller.adRequest.getChannelNumber(),
                BaiduRewardAdapter.getPlacementId(controller),
                controller.adRequest.getThirdAppId(),
                controller.adRequest.getThirdAdsId())) {
            // A null or not-ready ad falls to the error branch below instead of being announced as
            // loaded.
            if (BaiduRewardAdapter.getRewardVideoAd(controller) != null && BaiduRewardAdapter.getRewardVideoAd(controller).isReady()) {
                // A preload request reports the IS_READ state and announces loaded but leaves
                // showing to a later call. Otherwise the ad is announced and shown at once, so
                // onAdLoaded comes before any show events.
                if (controller.adRequest.isCanPreload()) {
                    controller.callback.notifyResult(BaiduRewardAdapter.getSelf(controller),
                            AdFormat.AdFormatType.IS_READ,
                            0L,
                            controller.adRequest.getChannelNumber(),
                            BaiduRewardAdapter.getPlacementId(controller),
                            controller.adRequest.getThirdAppId(),
                            controller.adRequest.getThirdAdsId());
                    if (BaiduRewardAdapter.getCallback(controller) != null) {
                        BaiduRewardAdapter.getCallback(controller).onAdLoaded(controller.adRequest);
                    }
                } else {
                    if (BaiduRewardAdapter.getCallback(controller) != null) {
                        BaiduRewardAdapter.getCallback(controller).onAdLoaded(controller.adRequest);
                    }
                    BaiduRewardAdapter.getRewardVideoAd(controller).show();
                }
            } else {
                // Reports code 107, with a message formatted from the channel name and number and
                // code 110.
                controller.callback.reportError(controller.adRequest.getChannelNumber(),
                        BaiduRewardAdapter.getPlacementId(controller),
                        controller.adRequest.getThirdAppId(),
                        controller.adRequest.getThirdAdsId(),
                        107,
                        ErrorMessageFormatter.formatErrorMessage(
                                controller.adRequest.getChannelName(),
                                controller.adRequest.getChannelNumber(),
                                110,
                                "onVideoReady: video ad no ready, try again"
                        ), true);
            }
        }
    }

    /**
     * Reported as a video error, so the channel fails at once instead of waiting for its timeout.
     */
    @Override
    public void d() {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onVideoDownloadFailed");
        a("onVideoDownloadFailed: video download failed");
    }

    @Override
    public void a(String message) {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onVideoError");
        // Reports code 123 and then logs SdkError 107. When called from d(), the logged text is
        // "onError: on ad error, 110, onVideoDownloadFailed: video download failed".
        controller.callback.reportError(controller.adRequest.getChannelNumber(),
                BaiduRewardAdapter.getPlacementId(controller),
                controller.adRequest.getThirdAppId(),
                controller.adRequest.getThirdAdsId(),
                123,
                ErrorMessageFormatter.formatErrorMessage(
                        controller.adRequest.getChannelName(),
                        controller.adRequest.getChannelNumber(),
                        110,
                        message
                ),
                true);
        SdkLog.logErrorWithTag(BaiduRewardAdapter.getLogTag(controller), new SdkError(107,
                String.format("onError: on ad error, %d, %s",
                        Integer.valueOf(110),
                        message)));
    }

    @Override
    public void a(float playScale) {
        // Closing and skipping (b(float)) both end as onAdDismissed; playScale is not used.
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onAdClose");
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdDismissed(controller.adRequest);
        }
    }

    @Override
    public void f() {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onVideoComplete");
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdComplete(controller.adRequest);
        }
    }

    @Override
    public void a(boolean b) {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onReward");
        // A false flag only logs; onAdReward fires only when the SDK passes true.
        if (b) {
            if (BaiduRewardAdapter.getCallback(controller) != null) {
                BaiduRewardAdapter.getCallback(controller).onAdReward(controller.adRequest);
            }
        }
    }

    @Override
    public void b(float playScale) {
        SdkLog.logDebugWithTag(BaiduRewardAdapter.getLogTag(controller), "onSkippedVideo");
        if (BaiduRewardAdapter.getCallback(controller) != null) {
            BaiduRewardAdapter.getCallback(controller).onAdDismissed(controller.adRequest);
        }
    }
}
