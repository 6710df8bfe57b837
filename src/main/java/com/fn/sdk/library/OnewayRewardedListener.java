/*
 * Turns rewarded video SDK events into calls on OneWayRewardAd's ad callback and on its
 * dispatcher, owner.callback. onAdReady first asks checkAndDispatch whether to go on. It then
 * either shows the ad at once or, when preloading is allowed, reports IS_READ without showing. The
 * other events forward show, exposure, completion, click and dismissal. A close or an SDK error
 * destroys the owner's ad. Every call to the ad callback is guarded by a null check.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayRewardedListener implements OWRewardedAdListener {
    public final OneWayRewardAd owner;

    public OnewayRewardedListener(OneWayRewardAd oneWayRewardAd) {
        this.owner = oneWayRewardAd;
    }

    @Override
    public void onAdReady() {
        // When checkAndDispatch returns false, the ready event is dropped with no report and no
        // callback.
        if (owner.callback.checkAndDispatch(OneWayRewardAd.getAdInfo(owner).getChannelNumber(), OneWayRewardAd.getAppId(owner), OneWayRewardAd.getAdInfo(owner).getThirdAppId(), OneWayRewardAd.getAdInfo(owner).getThirdAdsId())) {
            if (OneWayRewardAd.getOwAd(owner) != null && OneWayRewardAd.getOwAd(owner).isReady()) {
                // Without preloading, onAdLoaded goes out first and the ad is then shown in the
                // owner's activity straight away.
                if (!OneWayRewardAd.getAdInfo(owner).isCanPreload()) {
                    if (OneWayRewardAd.getCallback(owner) != null)
                        OneWayRewardAd.getCallback(owner).onAdLoaded(OneWayRewardAd.getAdInfo(owner));
                    OneWayRewardAd.getOwAd(owner).show(OneWayRewardAd.getActivity(owner));
                } else {
                    // With preloading, the ready state is sent as IS_READ with a value of 0L,
                    // followed by onAdLoaded. This path never calls show.
                    owner.callback.notifyResult(
                            OneWayRewardAd.getSelf(owner),
                            AdFormat.AdFormatType.IS_READ,
                            0L,
                            OneWayRewardAd.getAdInfo(owner).getChannelNumber(),
                            OneWayRewardAd.getAppId(owner), OneWayRewardAd.getAdInfo(owner).getThirdAppId(), OneWayRewardAd.getAdInfo(owner).getThirdAdsId());

                    if (OneWayRewardAd.getCallback(owner) != null)
                        OneWayRewardAd.getCallback(owner).onAdLoaded(OneWayRewardAd.getAdInfo(owner));
                }
            } else {
                // A ready event with no ad object, or with one that is not ready, is reported as
                // error 107 with a true flag. Nothing is shown.
                owner.callback.reportError(OneWayRewardAd.getAdInfo(owner).getChannelNumber(),
                        OneWayRewardAd.getAppId(owner),
                        OneWayRewardAd.getAdInfo(owner).getThirdAppId(),
                        OneWayRewardAd.getAdInfo(owner).getThirdAdsId(),
                        107,
                        ErrorMessageFormatter.formatErrorMessage(OneWayRewardAd.getAdInfo(owner).getChannelName(), OneWayRewardAd.getAdInfo(owner).getChannelNumber(), 110, "onVideoReady: video ad no ready, try again"),
                        true);
            }
        }
    }

    @Override
    public void onAdShow(String tag) {
        // One show event produces both onAdShow and onAdExposure, in that order.
        SdkLog.logDebugWithTag(OneWayRewardAd.getLogTag(owner), "onAdShow");
        if (OneWayRewardAd.getCallback(owner) != null)
            OneWayRewardAd.getCallback(owner).onAdShow(OneWayRewardAd.getAdInfo(owner));
        if (OneWayRewardAd.getCallback(owner) != null)
            OneWayRewardAd.getCallback(owner).onAdExposure(OneWayRewardAd.getAdInfo(owner));
    }

    @Override
    public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String message) {
        SdkLog.logDebugWithTag(OneWayRewardAd.getLogTag(owner), "onAdFinish");
        // Only the COMPLETED close type sends onAdComplete. Any other type is just logged together
        // with its value.
        if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
            if (OneWayRewardAd.getCallback(owner) != null)
                OneWayRewardAd.getCallback(owner).onAdComplete(OneWayRewardAd.getAdInfo(owner));
        } else {
            SdkLog.logDebugWithTag(OneWayRewardAd.getLogTag(owner), "onAdFinish: incomplete, " + onewayAdCloseType);
        }
    }

    @Override
    public void onAdClick(String tag) {
        SdkLog.logDebugWithTag(OneWayRewardAd.getLogTag(owner), "onAdClick");
        if (OneWayRewardAd.getCallback(owner) != null)
            OneWayRewardAd.getCallback(owner).onAdClicked(OneWayRewardAd.getAdInfo(owner));
    }

    @Override
    public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
        SdkLog.logDebugWithTag(OneWayRewardAd.getLogTag(owner), "onAdClose");
        if (OneWayRewardAd.getCallback(owner) != null)
            OneWayRewardAd.getCallback(owner).onAdDismissed(OneWayRewardAd.getAdInfo(owner));
        // The owner's ad is destroyed only after the dismissal has been forwarded.
        owner.destroyAd();
    }

    @Override
    public void onSdkError(OnewaySdkError onewaySdkError, String message) {
        // SDK errors always use code 107 and a true flag. Only the message text goes into the
        // report and the log, and the ad is destroyed afterwards.
        owner.callback.reportError(
                OneWayRewardAd.getAdInfo(owner).getChannelNumber(), OneWayRewardAd.getAppId(owner), OneWayRewardAd.getAdInfo(owner).getThirdAppId(), OneWayRewardAd.getAdInfo(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(OneWayRewardAd.getAdInfo(owner).getChannelName(), OneWayRewardAd.getAdInfo(owner).getChannelNumber(), 107, message),
                true);
        SdkLog.logErrorWithTag(OneWayRewardAd.getLogTag(owner),
                new SdkError(107
                        , String.format("onSdkError: on ad error, %d, %s", 107, message)));
        owner.destroyAd();
    }
}
