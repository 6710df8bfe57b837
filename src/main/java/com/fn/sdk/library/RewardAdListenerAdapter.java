/*
 * Receives the reward-ad SDK's listener calls and routes them to the owning RewardAdWrapper.
 * Simple events are forwarded to the wrapper's AdEventListener when one is set, and errors are
 * reported and logged. The readiness callback decides whether to show the ad at once or report it
 * as ready. All state is read and written through RewardAdWrapper's static accessors, and all of
 * its reporter getters return the same callback object.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;

import pro.dxys.ad.listener.OnAdSdkRewardListener;

/**
 * Bridge from reward-ad SDK callbacks to the wrapper's reporters and callback.
 */
public class RewardAdListenerAdapter implements OnAdSdkRewardListener {

    public final RewardAdWrapper owner;

    public RewardAdListenerAdapter(RewardAdWrapper owner) {
        this.owner = owner;
    }

    /**
     * Forwards to onAdClicked; because of the null check, a wrapper built without a listener
     * simply drops the event.
     */
    public void a() {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdClicked(RewardAdWrapper.getAdInfo(owner));
        }
    }

    /**
     * Reports the SDK's message with code 123 and the final flag true, formats the text under 110,
     * and logs an SdkError of 107 under the wrapper's tag.
     */
    public void a(String message) {
        SdkLog.logDebugWithTag(RewardAdWrapper.getTag(owner), "onVideoError");
        String key0 = RewardAdWrapper.getAdPosition(owner);
        String key1 = RewardAdWrapper.getAdInfo(owner).getThirdAppId();
        String key2 = RewardAdWrapper.getAdInfo(owner).getThirdAdsId();
        String tips = ErrorMessageFormatter.formatErrorMessage(
                RewardAdWrapper.getAdInfo(owner).getChannelName(),
                RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                110,
                message
        );
        RewardAdWrapper.getShowReporter(owner).reportError(
                RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                key0,
                key1,
                key2,
                123,
                tips,
                true
        );
        SdkLog.logErrorWithTag(
                RewardAdWrapper.getTag(owner),
                new SdkError(107,
                        String.format("onError: on ad error, %d, %s", 110, message))
        );
    }

    /**
     * Sends onAdDismissed and then clears the wrapper's ad, so a later show does nothing until
     * createAd builds a new one. The boolean argument is ignored.
     */
    public void a(boolean param) {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdDismissed(RewardAdWrapper.getAdInfo(owner));
        }
        RewardAdWrapper.setRewardAd(owner, null);
    }

    /**
     * Marks the video as downloaded, then calls checkAndDispatch on the load reporter with the
     * channel, position and ids. If that returns false, the method ends with nothing else done.
     */
    public void b() {
        SdkLog.logDebugWithTag(RewardAdWrapper.getTag(owner), "onVideoDownloadSuccess");
        RewardAdWrapper.setVideoDownloaded(owner, true);
        boolean isReady = RewardAdWrapper.getLoadReporter(owner).checkAndDispatch(
                RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                RewardAdWrapper.getAdPosition(owner),
                RewardAdWrapper.getAdInfo(owner).getThirdAppId(),
                RewardAdWrapper.getAdInfo(owner).getThirdAdsId()
        );
        if (isReady) {
            if (RewardAdWrapper.getRewardAd(owner) != null) {
                // If preloading is not allowed, the ad is announced as loaded and shown at once.
                // If it is allowed, an IS_READ result with time 0 is sent and onAdLoaded fires,
                // which leaves showing to the caller.
                if (!RewardAdWrapper.getAdInfo(owner).isCanPreload()) {
                    SdkLog.logDebugWithTag(RewardAdWrapper.getTag(owner), "onVideoDownloadSuccess-isCanPreload");
                    if (RewardAdWrapper.getCallback(owner) != null) {
                        RewardAdWrapper.getCallback(owner).onAdLoaded(RewardAdWrapper.getAdInfo(owner));
                    }
                    RewardAdWrapper.getRewardAd(owner).show();
                } else {
                    SdkLog.logDebugWithTag(RewardAdWrapper.getTag(owner), "onVideoDownloadSuccess-isCanPreload22222");
                    RewardAdWrapper.getErrorReporter(owner).notifyResult(
                            RewardAdWrapper.getSelf(owner),
                            AdFormat.AdFormatType.IS_READ,
                            0L,
                            RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                            RewardAdWrapper.getAdPosition(owner),
                            RewardAdWrapper.getAdInfo(owner).getThirdAppId(),
                            RewardAdWrapper.getAdInfo(owner).getThirdAdsId()
                    );
                    if (RewardAdWrapper.getCallback(owner) != null) {
                        RewardAdWrapper.getCallback(owner).onAdLoaded(RewardAdWrapper.getAdInfo(owner));
                    }
                }
            } else {
                // If readiness is confirmed but there is no ad object, for example after a dismiss
                // cleared it, error 107 is reported with a message formatted under 110.
                RewardAdWrapper.getCloseReporter(owner).reportError(
                        RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                        RewardAdWrapper.getAdPosition(owner),
                        RewardAdWrapper.getAdInfo(owner).getThirdAppId(),
                        RewardAdWrapper.getAdInfo(owner).getThirdAdsId(),
                        107,
                        ErrorMessageFormatter.formatErrorMessage(
                                RewardAdWrapper.getAdInfo(owner).getChannelName(),
                                RewardAdWrapper.getAdInfo(owner).getChannelNumber(),
                                110,
                                "onVideoReady: video ad no ready, try again"
                        ),
                        true
                );
            }
        }
    }

    /**
     * c, d, e and f each forward one event (exposure, reward, cached, complete) to the wrapper's
     * listener when one is set.
     */
    public void c() {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdExposure(RewardAdWrapper.getAdInfo(owner));
        }
    }

    public void d() {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdReward(RewardAdWrapper.getAdInfo(owner));
        }
    }

    public void e() {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdCached(RewardAdWrapper.getAdInfo(owner));
        }
    }

    public void f() {
        if (RewardAdWrapper.getCallback(owner) != null) {
            RewardAdWrapper.getCallback(owner).onAdComplete(RewardAdWrapper.getAdInfo(owner));
        }
    }
}
