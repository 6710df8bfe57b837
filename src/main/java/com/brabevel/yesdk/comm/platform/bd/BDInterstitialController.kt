/*
 * Wraps a Baidu InterstitialAd as a YYInterstitialProxy. loadAd creates and requests the ad, and
 * show displays it only once the SDK says it is ready. The listener maps SDK events onto
 * mAdListener and sends failures to mEvent.
 */
package com.brabevel.yesdk.comm.platform.bd

import com.baidu.mobads.sdk.api.InterstitialAd
import com.baidu.mobads.sdk.api.InterstitialAdListener
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class BDInterstitialController : YYInterstitialProxy() {

    private var mInterstitialAd: InterstitialAd? = null

    override fun loadAd(id: String) {
        // Each call replaces mInterstitialAd, so destroy() reaches only the most recent ad.
        mInterstitialAd = InterstitialAd(context, id)
        mInterstitialAd?.setListener(getAdListener())
        mInterstitialAd?.loadAd()
    }

    override fun show() {
        if (mInterstitialAd?.isAdReady == true) {
            mInterstitialAd?.showAd()
        } else if (null != mInterstitialAd) {
            UELogger.e("$tag Ad is not ready, Please retry")
        }
    }

    private fun getAdListener() = object : InterstitialAdListener {

        override fun onAdReady() {
            // Readiness is reported as both loaded and cached in one step.
            mAdListener.onAdLoaded()
            mAdListener.onAdCached()
        }

        override fun onAdDismissed() {
            mAdListener.onAdClosed()
        }

        override fun onAdFailed(msg: String?) {
            UELogger.w("$tag Module-BD:${getErrorCode(YYError.INTS_BD_AD_FAILED)}, msg: $msg")
            mEvent.onError(4, getErrorCode(YYError.INTS_BD_AD_FAILED), msg)
        }

        override fun onAdPresent() {
            UELogger.shownPlatform(tag, 4)
            mAdListener.onAdShow()
        }

        override fun onAdClick(p0: InterstitialAd?) {
            mAdListener.onAdClicked()
        }
    }

    override fun destroy() {
        mInterstitialAd?.destroy()
    }
}
