package com.yd.base.adapter;

import android.view.KeyEvent;

/**
 * An interstitial adapter: the ad is loaded by handle and shown when the app asks.
 */
public abstract class AdViewInterstitialAdapter extends AdViewAdapter {
    public abstract boolean isIntersReady();

    public abstract void showInterstitialAd();

    public boolean keyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
