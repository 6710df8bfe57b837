/*
 * Adapts a OneWay interstitial ad to the YYFullScreenVideoProxy contract. load builds the ad with
 * a listener from bindListener and requests it, show displays it, and destroy releases it. The
 * listener turns each OneWay callback into a call on mAdListener, except SDK errors, which go to
 * mEvent with platform number 7. load must run before show or destroy; until then the field is
 * null and both calls do nothing.
 */
package com.brabevel.yesdk.comm.platform.ow

import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger
import mobi.oneway.export.Ad.OWInterstitialAd
import mobi.oneway.export.AdListener.OWInterstitialAdListener
import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError

class OWFullscreenVideoController : YYFullScreenVideoProxy() {

    private var owInterstitial: OWInterstitialAd? = null

    override fun destroy() {
        owInterstitial?.destory()
    }

    override fun load(id: String) {
        // Each call builds a fresh ad and listener, replacing whatever instance the field held
        // before.
        owInterstitial = OWInterstitialAd(context, id, bindListener())
        owInterstitial?.loadAd()
    }

    override fun show() {
        // Readiness only decides whether to log; show below is called whether or not the ad
        // reports ready.
        if (owInterstitial?.isReady() == true) {
            UELogger.i("$tag is ready, starting show")
        }
        owInterstitial?.show(context)
    }

    private fun bindListener() = object : OWInterstitialAdListener {
        override fun onAdClick(adTag: String?) {
            mAdListener.onAdClicked()
        }

        override fun onAdClose(adTag: String?, type: OnewayAdCloseType?) {
            mAdListener.onAdClosed()
        }

        override fun onAdFinish(adTag: String?, type: OnewayAdCloseType?, error: String?) {
            // COMPLETED and any other or null type report completion, SKIPPED reports a skip, and
            // ERROR reports a playback failure with the FCV_OW_VIDEO_ERROR code.
            when (type) {
                OnewayAdCloseType.COMPLETED -> {
                    mAdListener.onAdComplete()
                }
                OnewayAdCloseType.SKIPPED -> {
                    mAdListener.onAdSkipped()
                }
                OnewayAdCloseType.ERROR -> {
                    mAdListener.onError(getErrorCode(YYError.FCV_OW_VIDEO_ERROR), "视频播放失败")
                }
                else -> {
                    mAdListener.onAdComplete()
                }
            }
        }

        override fun onAdReady() {
            // A ready ad counts as both loaded and cached, reported in that order.
            mAdListener.onAdLoaded()
            mAdListener.onAdCached()
        }

        override fun onAdShow(adTag: String?) {
            UELogger.shownPlatform(tag , 7)
            mAdListener.onAdShow()
        }

        override fun onSdkError(error: OnewaySdkError?, msg: String?) {
            UELogger.w("$tag Module-OW:${getOWSdkError(error)} msg: $error--$msg")
            // The code comes from getOWSdkError, so CAMPAIGN_NO_FILL gives 7012 and a null error
            // gives 7000; 7 matches the platform number logged on show.
            mEvent.onError(7
                , getOWSdkError(error), "$error--$msg")
        }
    }
}
