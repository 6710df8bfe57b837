/*
 * Handles the express ad load result for a NativeExpressAdProvider. A load error is reported as
 * 107 and logged. A successful load, once the provider's callback accepts it, prepares and renders
 * every returned ad. onLoaded is not called from this listener.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
* 模板广告加载监听器
*/
public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final NativeExpressAdProvider owner;

    public ExpressAdLoadListener(NativeExpressAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // The channel's errCode appears only inside the formatted message; the reported code is
        // always 107.
        owner.callback.reportError(NativeExpressAdProvider.getAdInfo(owner).getChannelNumber(),
                NativeExpressAdProvider.getRequestId(owner), NativeExpressAdProvider.getAdInfo(owner).getThirdAppId(),
                NativeExpressAdProvider.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(NativeExpressAdProvider.getAdInfo(owner).getChannelName(),
                        NativeExpressAdProvider.getAdInfo(owner).getChannelNumber(), errCode, errMsg),true);
        SdkLog.logErrorWithTag(NativeExpressAdProvider.getTag(owner), new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", NativeExpressAdProvider.getTag(owner), errCode, errMsg)));
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        // Rendering starts only when checkAndDispatch returns true for this request id.
        if(owner.callback.checkAndDispatch(NativeExpressAdProvider.getAdInfo(owner).getChannelNumber(), NativeExpressAdProvider.getRequestId(owner), NativeExpressAdProvider.getAdInfo(owner).getThirdAppId(), NativeExpressAdProvider.getAdInfo(owner).getThirdAdsId())) {
            SdkLog.logDebugWithTag(NativeExpressAdProvider.getTag(owner), "onADLoad");
            // An empty list renders nothing and reports nothing from here.
            int size = ads.size();
            for (int i = 0; i < size; i++) {
                TTNativeExpressAd ad = ads.get(i);
                // setupExpressAd runs on each ad before that ad's render call.
                owner.setupExpressAd(ad);
                ad.render();
            }
        }
    }
}
