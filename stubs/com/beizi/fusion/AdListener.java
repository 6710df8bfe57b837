// Stand-in for the BeiZi fusion ad SDK: the splash ad callbacks.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code);

    void onAdTick(long millisLeft);
}
