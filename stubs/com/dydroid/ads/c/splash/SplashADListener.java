// Stand-in for the Dydroid ad SDK: the splash callbacks.
package com.dydroid.ads.c.splash;

import com.dydroid.ads.c.ADError;

public interface SplashADListener {
    void onADLoaded();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onADSkip();

    void onADDismissed();

    void onADError(ADError error);
}
