/*
 * Wraps the platform's full-screen video ad behind YYFullScreenVideoProxy. load builds a slot from
 * mPlacement's size and orientation and requests the ad. On load the ad is stored, its interaction
 * listener bound and mAdListener notified; show then displays it once and drops the reference.
 * Request errors go to mEvent, and only the cached callback that carries an ad is forwarded.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTFullVideoController: YYFullScreenVideoProxy() {

    private var mTTad: TTFullScreenVideoAd? = null
    private lateinit var mTTAdNative: TTAdNative

    /**
     * Nothing is released here; any stored ad stays referenced until show runs.
     */
    override fun destroy() {}

    private fun bindInteractionListener(mTTad: TTFullScreenVideoAd?) {
        mTTad?.let {
            it.setFullScreenVideoAdInteractionListener(object: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdClose() {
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
                    mAdListener.onAdSkipped()
                }

                override fun onVideoComplete() {
                    mAdListener.onAdComplete()
                }
            })
        }
    }

    private fun bindListener(adSlot: AdSlot) {
        // Uses the TTAdNative created by load; calling this first would throw on the lateinit
        // field.
        mTTAdNative.loadFullScreenVideoAd(adSlot, object: TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // Request errors are only logged as a warning and sent to mEvent; mAdListener is
                // not told.
                UELogger.w("$tag Module-C:$code msg: $message")
                mEvent.onError(1, code, message)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // mTTad is assigned and its listener bound before the caller is notified, so a
                // synchronous show() inside onAdLoaded shows this ad.
                mTTad = ad
                bindInteractionListener(mTTad)
                mAdListener.onAdLoaded()
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                mAdListener.onAdCached()
            }

            override fun onFullScreenVideoCached() {}

        })
    }

    override fun load(id: String) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        val adSlot = AdSlot.Builder()
                .setCodeId(id)
                .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
                .setOrientation(mPlacement.orientation)
                .setSupportDeepLink(true)
                .build()
        bindListener(adSlot)
    }

    override fun show() {
        mTTad?.let {
            // Clearing after showing means a second show without a new load does nothing.
            it.showFullScreenVideoAd(context)
            mTTad = null
        }
    }
}
