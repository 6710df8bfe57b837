/*
 * Handles the Sigmob native load result for one SigmobNativeAd. A non-empty list that passes the
 * host's checkAndDispatch is turned into one FnFlowData per item, with views built by
 * AdViewBuilder and a DislikeCallback attached. The whole list is then given to the host
 * callback's onLoaded. A load error is reported with code 107 and logged.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.List;

public class WindNativeLoadListener implements WindNativeUnifiedAd.WindNativeAdLoadListener {

    public final SigmobNativeAd host;

    public WindNativeLoadListener(SigmobNativeAd host) {
        this.host = host;
    }

    @Override
    public void onAdLoad(List<WindNativeAdData> list, String advertId) {
        // A null or empty list returns silently: nothing is reported and no callback fires.
        if (list == null || list.size() <= 0)
            return;
        AdInfo adRequest = host.adRequest;
        // When the dispatch check fails, the loaded data is dropped before any views are built.
        if (!host.callback.checkAndDispatch(adRequest.getChannelNumber(), SigmobNativeAd.getPosId(host), adRequest.getThirdAppId(), adRequest.getThirdAdsId())) {
            return;
        }
        SdkLog.logDebugWithTag(host.adId, "onADLoad");
        int length = list.size();
        List<FnFlowData> feeds = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Each item gets its own FnFlowData, and its event adapter and dislike callback are
            // bound to it, so later events name the right item.
            FnFlowData feed = new FnFlowData(5);
            WindNativeAdData adData = list.get(i);
            AdViewBuilder builder = new AdViewBuilder();
            builder.setCallback(SigmobNativeAd.getCallback(host));
            builder.setAdInfo(host.adRequest);
            builder.setFlowData(feed);
            feed.setViews(builder.buildViews(SigmobNativeAd.getActivity(host), adData, new NativeAdEventAdapter(this,feed), new NativeVideoListenerAdapter(this)));
            adData.setDislikeInteractionCallback(SigmobNativeAd.getActivity(host), new DislikeCallback(this, feed));
            feeds.add(feed);
        }
        if (SigmobNativeAd.getCallback(host) != null) {
            SigmobNativeAd.getCallback(host).onLoaded(feeds, host.adRequest);
        }
    }

    @Override
    public void onAdError(WindAdError adError, String s) {
        Log.d("xxxxxxxxxxxxx", "onAdError: ");
        // The formatted message carries the SDK's own error code, while the reported code and the
        // logged SdkError use 107.
        host.callback.reportError(host.adRequest.getChannelNumber(), SigmobNativeAd.getPosId(host), host.adRequest.getThirdAppId(), host.adRequest.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(host.adRequest.getChannelName(), host.adRequest.getChannelNumber(), adError.getErrorCode(), adError.toString()), true);
        SdkLog.logErrorWithTag(host.adId, new SdkError(107, String.format("onNoAD: on ad error, %d, %s", adError.getErrorCode(), adError.toString())));
    }
}
