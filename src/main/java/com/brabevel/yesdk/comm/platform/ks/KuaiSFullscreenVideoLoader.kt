/*
 * Loads one full-screen video ad through KSAdManagerHolder and plays it on request. load builds
 * the scene and a play config that follows the placement's orientation. onRequestResult reports
 * onAdLoaded, and the ad-list callback stores the first ad, attaches the bridge below and reports
 * onAdCached. show plays the stored ad only if the SDK says it is enabled.
 */
package com.brabevel.yesdk.comm.platform.ks

import android.content.res.Configuration

import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class KuaiSFullscreenVideoLoader : YYFullScreenVideoProxy() {

    private var mFullScreenVideoAd: KsFullScreenVideoAd? = null
    private var videoConfig: KsVideoPlayConfig? = null

    /**
     * This must run after mFullScreenVideoAd is set; while it is null the safe call attaches
     * nothing.
     */
    private fun setAdInteractionListener() {
        mFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClicked() {
                mAdListener.onAdClicked()
            }

            override fun onPageDismiss() {
                mAdListener.onAdClosed()
            }

            override fun onSkippedVideo() {
                mAdListener.onAdSkipped()
            }

            override fun onVideoPlayEnd() {
                mAdListener.onAdComplete()
            }

            // The SDK's code becomes the error code, and the extra value is added to the message
            // text.
            override fun onVideoPlayError(code: Int, extra: Int) {
                mAdListener.onError(code, "Video Play Error, $extra")
            }

            override fun onVideoPlayStart() {
               mAdListener.onAdShow()
                UELogger.shownPlatform(tag, 9)
            }

        })
    }

    override fun destroy() {
        mFullScreenVideoAd = null
    }

    override fun load(id: String) {
        val scene = KsScene.Builder(id.toLong()).build()
        val builder = KsVideoPlayConfig.Builder()
        // Any orientation other than portrait, including an undefined value, selects landscape
        // playback.
        if (mPlacement.orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.showLandscape(false)
        } else {
            builder.showLandscape(true)
        }
        videoConfig = builder.build()

        KSAdManagerHolder.get().loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, code, msg)
                mEvent.onError(9, code, msg)
            }

            override fun onFullScreenVideoAdLoad(ads: MutableList<KsFullScreenVideoAd>?) {
                if (ads.isNullOrEmpty()) {
                    UELogger.d("load invalid")
                    return
                }
                // Only the first ad is kept, and any others in the list are ignored.
                this@KuaiSFullscreenVideoLoader.mFullScreenVideoAd = ads[0]
                setAdInteractionListener()
                mAdListener.onAdCached()
            }

            // The result value is not read. Any request result is reported as loaded.
            override fun onRequestResult(result: Int) {
                mAdListener.onAdLoaded()
            }

        })
    }

    override fun show() {
        mFullScreenVideoAd?.let {
            // If the ad is not enabled, show does nothing and sends no callback.
            if (it.isAdEnable) {
                it.showFullScreenVideoAd(context, videoConfig)
            }
        }
    }
}
