/*
 * Loads one interstitial ad from the ad SDK and shows it on request, passing SDK events on to the
 * proxy's mAdListener and mEvent. loadAd builds a scene from the numeric id and asks the shared
 * manager from KSAdManagerHolder to load it. Load errors go to both UELogger and mEvent, and the
 * request result fires onAdLoaded. When ads arrive, the first one is kept in mKsInterstitialAd,
 * given an interaction listener and reported as cached. show displays the kept ad and does nothing
 * before one is cached or after destroy clears it.
 */
package com.brabevel.yesdk.comm.platform.ks

import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class KuaiSInterstitialLoader : YYInterstitialProxy() {

    /**
     * Attached to each newly loaded ad. Clicks, show, close, playback errors and playback end are
     * passed to mAdListener, while page dismiss, play start and skip are dropped.
     */
    private fun setAdInteractionListener(mKsInterstitialAd: KsInterstitialAd?) {
        mKsInterstitialAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
            override fun onAdClicked() {
                mAdListener.onAdClicked()
            }

            override fun onAdShow() {
                UELogger.shownPlatform(tag, 9)
                mAdListener.onAdShow()
            }

            override fun onAdClosed() {
                mAdListener.onAdClosed()
            }

            override fun onPageDismiss() {

            }

            override fun onVideoPlayError(errorCode: Int, i: Int) {
                // The SDK's second argument goes into the message text, so (5, 3) becomes
                // onError(5, "Video Play Error: 3").
                mAdListener.onError(errorCode, "Video Play Error: $i")
            }

            override fun onVideoPlayEnd() {
                mAdListener.onVideoComplete()
            }

            override fun onVideoPlayStart() {

            }

            override fun onSkippedAd() {

            }
        })
    }

    override fun destroy() {
        mKsInterstitialAd = null
    }

    private var mKsInterstitialAd: KsInterstitialAd? = null


    /**
     * id must parse as a Long, or toLong throws before any request is made.
     */
    override fun loadAd(id: String) {
        val scene = KsScene.Builder(id.toLong()).build()
        KSAdManagerHolder.get().loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(errorCode: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, errorCode, msg)
                mEvent.onError(9, errorCode, msg)
            }

            override fun onRequestResult(i: Int) {
                mAdListener.onAdLoaded()
            }

            override fun onInterstitialAdLoad(list: List<KsInterstitialAd>?) {
                // Only the first ad is kept even if the list holds more. A null or empty list
                // leaves any earlier ad in place and sends no callback.
                if (list != null && list.isNotEmpty()) {
                    mKsInterstitialAd = list[0]
                    setAdInteractionListener(mKsInterstitialAd)
                    mAdListener.onAdCached()
                }
            }
        })
    }

    override fun show() {
        // Uses a default play config, and a null field makes this a no-op.
        mKsInterstitialAd?.showInterstitialAd(context, KsVideoPlayConfig.Builder().build())
    }
}
