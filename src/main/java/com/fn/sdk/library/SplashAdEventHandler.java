/*
 * Adapts a third-party splash listener's events to a SplashLoader. Each event is logged under the
 * loader's key. Loaded, clicked, exposure and dismissed events are forwarded with the loader's ad
 * order to the listener from SplashLoader.getCallback, when it is not null. onADLoaded first
 * passes the order's channel and ids to owner.callback.checkAndDispatch, and only on true does it
 * notify the load and show the ad in the loader's container. onNoAD reports a 107 error through
 * owner.callback with a formatted message.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;

import com.dormelor.gdt.listener.FnGdtSplashADListener;

public class SplashAdEventHandler implements FnGdtSplashADListener {
    public final SplashLoader owner;

    public SplashAdEventHandler(SplashLoader owner) {
        this.owner = owner;
    }

    /**
     * No work is done when a request starts.
     */
    @Override
    public void onRequest() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        SdkLog.logDebugWithTag(SplashLoader.getAdKey(owner), "onADLoaded");

        // When this returns false, the load is neither forwarded nor shown.
        if (owner.callback.checkAndDispatch(
                SplashLoader.getAdOrder(owner).getChannelNumber(),
                SplashLoader.getAdsId(owner),
                SplashLoader.getAdOrder(owner).getThirdAppId(),
                SplashLoader.getAdOrder(owner).getThirdAdsId()
        )) {
            if (SplashLoader.getCallback(owner) != null) {
                SplashLoader.getCallback(owner).onAdLoaded(SplashLoader.getAdOrder(owner));
            }
            // The ad is shown even when no callback is set, as long as the check passed.
            SplashLoader.getSplashAd(owner).splashAD.showAd(SplashLoader.getContainer(owner));
        }
    }

    @Override
    public void onADPresent() {
        SdkLog.logDebugWithTag(SplashLoader.getAdKey(owner), "onADPresent");
    }

    @Override
    public void onADClicked() {
        SdkLog.logDebugWithTag(SplashLoader.getAdKey(owner), "onADClicked");

        if (SplashLoader.getCallback(owner) != null) {
            SplashLoader.getCallback(owner).onAdClicked(SplashLoader.getAdOrder(owner));
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Each tick is only logged with the remaining milliseconds; nothing is forwarded.
        SdkLog.logErrorWithTagMessage(SplashLoader.getAdKey(owner), "onADTick:" + millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        SdkLog.logDebugWithTag(SplashLoader.getAdKey(owner), "onADExposure");
        if (SplashLoader.getCallback(owner) != null) {
            SplashLoader.getCallback(owner).onAdExposure(SplashLoader.getAdOrder(owner));
        }
    }

    @Override
    public void onADDismissed() {
        SdkLog.logDebugWithTag(SplashLoader.getAdKey(owner), "onADDismissed");
        if (SplashLoader.getCallback(owner) != null) {
            SplashLoader.getCallback(owner).onAdDismissed(SplashLoader.getAdOrder(owner));
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onNoAD(int code, String msg) {
        // The reported code is always 107; the third-party code and message are kept only inside
        // the formatted text.
        owner.callback.reportError(
                SplashLoader.getAdOrder(owner).getChannelNumber(),
                SplashLoader.getAdsId(owner),
                SplashLoader.getAdOrder(owner).getThirdAppId(),
                SplashLoader.getAdOrder(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(
                        SplashLoader.getAdOrder(owner).getChannelName(),
                        SplashLoader.getAdOrder(owner).getChannelNumber(), code, msg
                ),
                true
        );
        // Logs the raw third-party code and message next to the report.
        SdkLog.logErrorWithTag(
                SplashLoader.getAdKey(owner),
                new SdkError(107, String.format("onNoAD: on ad error, %d, %s", code, msg))
        );
    }
}
