/*
 * Listens to an interstitial ad and writes the name of each SDK event to the Android error log
 * under one fixed tag. It calls no other code and keeps no state.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;

public class InterstitialLogListener implements InterstitialAdListener {
    public InterstitialLogListener(BaiduInterstitialAdLoader baiduInterstitialAdLoader) {
    }

    @Override
    public void onAdReady() {
        Log.e("xxx", "onAdReady");
    }

    @Override
    public void onAdPresent() {
        Log.e("xxx", "onAdPresent");
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        Log.e("xxx", "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.e("xxx", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String s) {
        Log.e("xxx", "onAdFailed");
    }
}
