/*
 * Translates interstitial SDK lifecycle callbacks into calls on the owning SigmobInterstitialAd's
 * listener, passing the owner's ad info with each event. Click, close, play start and play end map
 * to onAdClicked, onAdDismissed, onAdShow and onAdComplete, and each is skipped when getCallback
 * returns null. Load errors go to the owner's callback field as code 107. A successful load is
 * first vetted by checkAndDispatch, then announced and, if the ad is ready, shown at once. Preload
 * and play-error events are only logged.
 */
package com.fn.sdk.library;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public class InterstitialListenerAdapter implements WindInterstitialAdListener {
    public final SigmobInterstitialAd owner;

    public InterstitialListenerAdapter(SigmobInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdClicked");
        if (SigmobInterstitialAd.getCallback(owner) != null) {
            SigmobInterstitialAd.getCallback(owner).onAdClicked(SigmobInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdClosed");
        if (SigmobInterstitialAd.getCallback(owner) != null) {
            SigmobInterstitialAd.getCallback(owner).onAdDismissed(SigmobInterstitialAd.getAdInfo(owner));
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdLoadError");
        // The channel's own error code and message are folded into the formatted text, while the
        // reported code is always 107. The final true is passed to reportError as is.
        owner.callback.reportError(SigmobInterstitialAd.getAdInfo(owner).getChannelNumber(), (SigmobInterstitialAd.getPlacementId(owner)), SigmobInterstitialAd.getAdInfo(owner).getThirdAppId(), SigmobInterstitialAd.getAdInfo(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(SigmobInterstitialAd.getAdInfo(owner).getChannelName(), SigmobInterstitialAd.getAdInfo(owner).getChannelNumber(), windAdError.getErrorCode(), windAdError.getMessage()), true);
        SdkLog.logErrorWithTag(SigmobInterstitialAd.getTag(owner), new SdkError(107, String.format("onInterstitialAdLoadError: on ad error, %d, %s", windAdError.getErrorCode(), windAdError.getMessage())));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdLoadSuccess");
        //如果返回异常数据不继续处理
        if (!(owner.callback.checkAndDispatch(SigmobInterstitialAd.getAdInfo(owner).getChannelNumber(), (SigmobInterstitialAd.getPlacementId(owner)), SigmobInterstitialAd.getAdInfo(owner).getThirdAppId(), SigmobInterstitialAd.getAdInfo(owner).getThirdAdsId()))) {
            return;
        }
        if (SigmobInterstitialAd.getCallback(owner) != null) {
            SigmobInterstitialAd.getCallback(owner).onAdLoaded(SigmobInterstitialAd.getAdInfo(owner));
        }
        // The ad is shown straight after loading, with null passed to show, but only when the ad
        // object exists and isReady is true. Otherwise the loaded event fires and nothing is
        // displayed here.
        if (SigmobInterstitialAd.getInterstitialAd(owner) != null) {
            if (SigmobInterstitialAd.getInterstitialAd(owner).isReady()) {
                SigmobInterstitialAd.getInterstitialAd(owner).show(null);
            }
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdPlayEnd");
        if (SigmobInterstitialAd.getCallback(owner) != null) {
            SigmobInterstitialAd.getCallback(owner).onAdComplete(SigmobInterstitialAd.getAdInfo(owner));
        }
    }

    /**
     * A failed show is only logged, so the listener receives no event for it.
     */
    @Override
    public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
        //展示失败
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdPlayError");
    }

    @Override
    public void onInterstitialAdPlayStart(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdPlayStart");
        if (SigmobInterstitialAd.getCallback(owner) != null) {
            SigmobInterstitialAd.getCallback(owner).onAdShow(SigmobInterstitialAd.getAdInfo(owner));
        }
    }

    /**
     * Preload outcomes are logged and otherwise have no effect.
     */
    @Override
    public void onInterstitialAdPreLoadFail(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdPreLoadFail");
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
        SdkLog.logDebugWithTag(SigmobInterstitialAd.getTag(owner), "onInterstitialAdPreLoadSuccess");
    }
}
