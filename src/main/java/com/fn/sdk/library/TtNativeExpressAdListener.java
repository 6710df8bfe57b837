/*
 * Handles load results of a native express ad for a ToutiaoInterstitialAd, reading and writing its
 * state through that class's static accessors.
 */
package com.fn.sdk.library;

import static com.fn.sdk.library.ToutiaoInterstitialAd.*;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TtNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {

    public final ToutiaoInterstitialAd owner;

    public TtNativeExpressAdListener(ToutiaoInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        // The report carries code 107, while the formatted message carries the SDK's own code, so
        // both values appear; the final flag is true.
        getTracker(owner).reportError(getAdInfo(owner).getChannelNumber(), getPlacementId(owner),
                getAdInfo(owner).getThirdAppId(), getAdInfo(owner).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(getAdInfo(owner).getChannelName(), getAdInfo(owner).getChannelNumber(), code, message), true);
        SdkLog.logErrorWithTag(getAdTag(owner),
                new SdkError(107,
                        String.format("onError: on ad error, %d, %s", code, message)));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns without any report or callback.
        if (ads == null || ads.size() <= 0) {
            return;
        }
        // Only the first ad is kept. Its interaction listener is attached before render is called,
        // so it is in place for any events render triggers.
        setExpressAd(owner,ads.get(0));
        getExpressAd(owner).setExpressInteractionListener(new ExpressInteractionListener(this));
        getExpressAd(owner).render();

    }

}
