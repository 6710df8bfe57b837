/*
 * Receives Anythink splash callbacks for one AnythinkSplashAdWrapper and turns them into logs,
 * error reports and eventListener notifications, reading all state from the owner's public fields.
 * On a successful load it asks the owner's callback whether to go ahead and, if so, shows the ad
 * in the owner's container.
 */
package com.fn.sdk.library;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;

public class AnythinkSplashListener implements ATSplashAdListener {
    public final AnythinkSplashAdWrapper owner;
    public AnythinkSplashListener(AnythinkSplashAdWrapper owner) {
        this.owner = owner;
    }

    public void a(ATAdInfo entity) {
        SdkLog.logErrorWithTagMessage(owner.tag, "onSplashAdClicked");
        if (owner.eventListener != null) {
            owner.eventListener.onAdClicked(owner.adConfig);
        }
    }

    public void a(ATAdInfo entity, IATSplashEyeAd eyeAd) {
        SdkLog.logErrorWithTagMessage(owner.tag, "onSplashClosed");
        if (owner.eventListener != null) {
            owner.eventListener.onAdDismissed(owner.adConfig);
        }
    }

    /**
     * The SDK's own code and description go only into the formatted message; this method always
     * reports code 107 with the flag true. getCode() goes through Integer.parseInt, so a
     * non-numeric code throws NumberFormatException before anything is reported.
     */
    public void a(final AdError ERROR) {
        owner.callback.reportError(owner.adConfig.getChannelNumber(),
                owner.slotId,
                owner.adConfig.getThirdAppId(),
                owner.adConfig.getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(owner.adConfig.getChannelName(),
                        owner.adConfig.getChannelNumber(), Integer.parseInt(ERROR.getCode()), ERROR.getDesc()), true);
        SdkLog.logErrorWithTag(owner.tag,
                new SdkError(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", Integer.parseInt(ERROR.getCode()), ERROR.getDesc())));
    }

    public void b(final ATAdInfo entity) {
        SdkLog.logErrorWithTagMessage(owner.tag, "onSplashAdSuccessPresent");
    }

    public void a(boolean flag) {
        SdkLog.logErrorWithTagMessage(owner.tag, "onSplashAdSuccessLoad");

        // The ad is shown only when checkAndDispatch returns true and splashAd exists. onAdLoaded
        // is sent afterwards in either case.
        boolean successful = owner.callback.checkAndDispatch(owner.adConfig.getChannelNumber(),
                owner.slotId, owner.adConfig.getThirdAppId(), owner.adConfig.getThirdAdsId());
        if (successful && owner.splashAd != null) {
            owner.splashAd.show(owner.activity, owner.container);
        }
        if (owner.eventListener != null) {
            owner.eventListener.onAdLoaded(owner.adConfig);
        }
    }

    public void a() {}
}
