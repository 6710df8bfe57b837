/*
 * Relays the channel SDK's interstitial events from an UnionInterstitialLoader to its
 * AdEventCallback and to its BaseAd reporting callback. Each handler reads the owner's tag,
 * listener, AdInfo and callback through static getters when the event arrives, so it sees values
 * set on the owner after construction. Clicks and opens reach the listener. Failures are reported
 * and logged but never passed to the listener.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.AdCallback;

/***
 * 广告回调实现类
 */
public class AdCallbackImpl implements AdCallback {

    public final UnionInterstitialLoader owner;

    public AdCallbackImpl(UnionInterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked() {
        // With a null listener, this debug log is the only effect.
        SdkLog.logDebugWithTag(UnionInterstitialLoader.getTag(owner), "onAdClick");
        if (UnionInterstitialLoader.getListener(owner) != null) {
            UnionInterstitialLoader.getListener(owner).onAdClicked(UnionInterstitialLoader.getAdInfo(owner));
        }
    }

    @Override
    public void onFailure(String msg) {
        SdkLog.logDebugWithTag(UnionInterstitialLoader.getTag(owner), "onAdFailed");
        // Reports code 107 with the channel message folded into the formatted text. The fixed 123
        // goes to both the formatter and the log line below; it does not come from the channel.
        UnionInterstitialLoader.getPrimaryCallback(owner).reportError(UnionInterstitialLoader.getAdInfo(owner).getChannelNumber(), UnionInterstitialLoader.getChannelName(owner), UnionInterstitialLoader.getAdInfo(owner).getThirdAppId(), UnionInterstitialLoader.getAdInfo(owner).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(UnionInterstitialLoader.getAdInfo(owner).getChannelName(), UnionInterstitialLoader.getAdInfo(owner).getChannelNumber(), 123, msg), true);
        SdkLog.logErrorWithTag(UnionInterstitialLoader.getTag(owner), new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 123, msg)));
    }

    @Override
    public void onShow() {
        SdkLog.logDebugWithTag(UnionInterstitialLoader.getTag(owner), "onInterstitialAdLoadSuccess");
        // The opened event reaches the listener only when checkAndDispatch returns true for this
        // channel, app id and ads id. Otherwise the show is logged and dropped.
        if (UnionInterstitialLoader.getBackupCallback(owner).checkAndDispatch(UnionInterstitialLoader.getAdInfo(owner).getChannelNumber(), UnionInterstitialLoader.getChannelName(owner), UnionInterstitialLoader.getAdInfo(owner).getThirdAppId(), UnionInterstitialLoader.getAdInfo(owner).getThirdAdsId())) {
            if (UnionInterstitialLoader.getListener(owner) != null) {
                UnionInterstitialLoader.getListener(owner).onAdOpened(UnionInterstitialLoader.getAdInfo(owner));
            }
        }
    }
}
