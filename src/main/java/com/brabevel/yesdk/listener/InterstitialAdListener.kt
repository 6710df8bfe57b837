/*
 * Interstitial ad events from load to close; onError's code and message may be null.
 */
package com.brabevel.yesdk.listener

/**
 * 插屏广告回调
 */
interface InterstitialAdListener {

    fun onAdLoaded()

    fun onAdCached()

    fun onAdShow()

    fun onAdClicked()

    fun onVideoComplete()

    fun onAdClosed()

    fun onError(code: Int?, msg: String?)
}
