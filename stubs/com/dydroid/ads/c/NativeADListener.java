// Stand-in for the Dydroid ad SDK: the callbacks of a bound native ad.
package com.dydroid.ads.c;

public interface NativeADListener {
    void onADExposed();

    void onADClicked();

    void onADError(ADError error);
}
