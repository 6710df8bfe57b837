/*
 * Full-screen video ad events from loading and caching through showing, skipping or completing, to
 * closing.
 */
package com.brabevel.yesdk.listener

/**
 * 全屏视频广告回调
 */
interface FullVideoListener {

    fun onAdLoaded()

    fun onAdCached()

    fun onAdShow()

    fun onAdClicked()

    fun onAdSkipped()

    fun onAdComplete()

    fun onAdClosed()

    fun onError(code: Int?, msg: String?)
}
