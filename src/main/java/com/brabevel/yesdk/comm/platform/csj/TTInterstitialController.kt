/*
 * Presents a full-screen video ad as an interstitial behind YYInterstitialProxy. loadAd builds a
 * fixed 500 by 500 slot whose orientation comes from mPlacement.vertical, then requests the ad.
 * The isValid flag gates show. It becomes true only when the ad reports cached, and false on a
 * request error, close, skip or completion. show displays the stored ad and clears the reference.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTInterstitialController : YYInterstitialProxy() {

    private var mTTad: TTFullScreenVideoAd? = null
    /**
     * Not set by a successful load; only the cached callback turns it on, so show does nothing
     * before that.
     */
    private var isValid = false
    private lateinit var adSlot: AdSlot
    private lateinit var mTTAdNative: TTAdNative

    private fun bindAdListener(mTTAdNative: TTAdNative) {
        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                isValid = false
                UELogger.w("$tag Module-C:$code msg: $msg")
                mEvent.onError(1, code, msg)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                mTTad = ad
                // The caller is notified before the interaction listener is bound.
                mAdListener.onAdLoaded()
                bindInteractionListener(mTTad)
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                isValid = true
                mAdListener.onAdCached()
            }

            override fun onFullScreenVideoCached() {}

        })
    }

    private fun bindInteractionListener(mTTad: TTFullScreenVideoAd?) {
        mTTad?.let {
            it.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

                override fun onAdClose() {
                    isValid = false
                    mAdListener.onAdClosed()
                }

                override fun onAdShow() {
                    UELogger.shownPlatform(tag, 1)
                    mAdListener.onAdShow()
                }

                override fun onAdVideoBarClick() {
                    mAdListener.onAdClicked()
                }

                override fun onSkippedVideo() {
                    // A skip only clears the flag; no skip event is passed to mAdListener.
                    isValid = false
                }

                override fun onVideoComplete() {
                    isValid = false
                    mAdListener.onVideoComplete()
                }

            })
        }
    }

    /**
     * Only the reference is dropped; no destroy call is made on the platform ad, and show then
     * does nothing.
     */
    override fun destroy() {
        mTTad?.let {
            mTTad = null
        }
    }

    override fun loadAd(id: String) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        val builder = AdSlot.Builder()
        builder.setCodeId(id)
        builder.setExpressViewAcceptedSize(500f, 500f)
        builder.setSupportDeepLink(true)
        // Orientation 1 is used for vertical placements and 2 otherwise.
        adSlot = if (mPlacement.vertical) {
            builder.setOrientation(1)
            builder.build()
        } else {
            builder.setOrientation(2)
            builder.build()
        }
        bindAdListener(mTTAdNative)
    }

    override fun show() {
        if (isValid)
            mTTad?.let {
                it.apply {
                    showFullScreenVideoAd(context)
                }
                // isValid is left as it was; the cleared reference alone blocks a repeat show
                // until the next load.
                mTTad = null
            }
    }

}
