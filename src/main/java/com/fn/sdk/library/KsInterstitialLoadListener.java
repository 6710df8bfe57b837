/*
 * Handles the load outcome of one interstitial request made by KsInterstitialLoader. An error is
 * reported through the loader's callback as 107; a successful load takes the first ad in the list,
 * attaches a KsInterstitialAdInteractionAdapter and shows the ad on the loader's activity once
 * checkAndDispatch accepts it. onRequestResult only logs.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    public final KsInterstitialLoader owner;

    public KsInterstitialLoadListener(KsInterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        owner.callback.reportError(KsInterstitialLoader.getAdInfo(owner).getChannelNumber(), KsInterstitialLoader.getPosId(owner), KsInterstitialLoader.getAdInfo(owner).getThirdAppId(), KsInterstitialLoader.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(KsInterstitialLoader.getAdInfo(owner).getChannelName(),KsInterstitialLoader.getAdInfo(owner).getChannelNumber(), i, s), true);
        SdkLog.logErrorWithTag(KsInterstitialLoader.getTag(owner), new SdkError(107, String.format("onError: on ad error, %d, %s", i, s)));
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        SdkLog.logDebugWithTag(KsInterstitialLoader.getTag(owner), "onInterstitialAdLoad");
        // A null or empty list does nothing at all: no error report and no show.
        if (list != null && list.size() > 0) {
            KsInterstitialAd interstitialAd = list.get(0);
            if (interstitialAd != null) {
                // The interaction adapter is attached before the show call, so show and click
                // events from this ad reach the loader's callback.
                interstitialAd.setAdInteractionListener(new KsInterstitialAdInteractionAdapter(this));
                // A play config with no builder options set.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .build();
                // If the dispatcher refuses this channel's result, the loaded ad is not shown and
                // no error is reported.
                if (owner.callback.checkAndDispatch(KsInterstitialLoader.getAdInfo(owner).getChannelNumber(), KsInterstitialLoader.getPosId(owner), KsInterstitialLoader.getAdInfo(owner).getThirdAppId(), KsInterstitialLoader.getAdInfo(owner).getThirdAdsId())) {
                    interstitialAd.showInterstitialAd(KsInterstitialLoader.getActivity(owner), videoPlayConfig);
                }
            }
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        // canDispatch only gates the log of the returned ad count.
        if (owner.callback.canDispatch(KsInterstitialLoader.getAdInfo(owner).getChannelNumber(), KsInterstitialLoader.getPosId(owner), KsInterstitialLoader.getAdInfo(owner).getThirdAppId(), KsInterstitialLoader.getAdInfo(owner).getThirdAdsId())) {
            SdkLog.logErrorWithTagMessage(KsInterstitialLoader.getTag(owner), "onRequestResult:adNumber=" + adNumber);
        }
    }
}
