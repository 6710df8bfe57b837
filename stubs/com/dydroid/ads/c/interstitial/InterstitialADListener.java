// Stand-in for the Dydroid ad SDK: the interstitial callbacks.
package com.dydroid.ads.c.interstitial;

import com.dydroid.ads.c.ADError;

public interface InterstitialADListener {
    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdVideoPlay();

    void onAdVideoComplete();

    void onAdDismissed();

    void onADError(ADError error);
}
