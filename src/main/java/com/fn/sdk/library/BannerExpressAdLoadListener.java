/*
 * Receives the result of an openadsdk express-ad request and reads all state through
 * ExpressAdLoader's static accessors. Errors are reported and logged with code 107. A non-empty
 * result is posted to an ExpressAdRenderer on the UI thread. The loader's event handler gets
 * onAdLoaded only when the result callback's checkAndDispatch accepts this channel number, slot
 * and third-party ids.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdLoader owner;

    public BannerExpressAdLoadListener(ExpressAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        // The SDK's own code i and message s only appear inside the formatted text; the reported
        // code is fixed at 107, with the last flag true.
        ExpressAdLoader.getCallback(owner).reportError(ExpressAdLoader.getAdInfo(owner).getChannelNumber(), ExpressAdLoader.getSlotId(owner),
                ExpressAdLoader.getAdInfo(owner).getThirdAppId(), ExpressAdLoader.getAdInfo(owner).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(ExpressAdLoader.getAdInfo(owner).getChannelName(),
                        ExpressAdLoader.getAdInfo(owner).getChannelNumber(), i, s), true);

        SdkLog.logErrorWithTag(ExpressAdLoader.getSdkName(owner), new SdkError(107,
                String.format("onError: on ad error, %d, %s",
                        i, s)));

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list ends here with neither an error report nor a loaded event.
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first ad is rendered, and the render is posted, so the loaded event below may
        // be sent before rendering runs.
        ExpressAdLoader.getActivity(owner).runOnUiThread(new ExpressAdRenderer(this, list));
        if (ExpressAdLoader.getResultCallback(owner).checkAndDispatch(ExpressAdLoader.getAdInfo(owner).getChannelNumber(),
                ExpressAdLoader.getSlotId(owner), ExpressAdLoader.getAdInfo(owner).getThirdAppId(),
                ExpressAdLoader.getAdInfo(owner).getThirdAdsId())) {
            if (ExpressAdLoader.getEventHandler(owner) != null) {
                ExpressAdLoader.getEventHandler(owner).onAdLoaded(ExpressAdLoader.getAdInfo(owner));
            }
        }
    }
}
