/*
 * Loads a TT splash ad into a container supplied by the caller and relays its lifecycle to the
 * listeners inherited from YYSplashProxy. startLoad passes straight to loadAd, which builds a slot
 * only for a non-blank id and then waits up to mPlacement.adTimeOut for the SDK. When the ad
 * loads, its view replaces whatever the container held and an interaction listener is bound to it.
 * Load errors go to mEvent, while show, click, end and timeout events go to mAdListener.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTSplashController : YYSplashProxy() {

    private var mTTAdNative: TTAdNative? = null


    /**
     * If appId is null or blank, no slot is built and the error is reported through mEvent.
     */
    private fun loadAd(appId: String?, mContainer: ViewGroup) {
        // A new native instance is created even when the id later turns out to be null or blank.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        appId?.takeIf { it.isNotBlank() }?.let {
            // The image size is fixed at 1080 by 1920 and does not come from mPlacement.
            val adSlot = AdSlot.Builder()
                    .setCodeId(appId)
                    .setSplashButtonType(2).setDownloadType(1)
                    .setImageAcceptedSize(1080, 1920)
                    .build()
            mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, msg: String?) {
                    UELogger.w("$tag Module-C:" + code + " msg-" + msg)
                    mEvent.onError(1, code, msg)
                }

                override fun onSplashAdLoad(ad: TTSplashAd?) {
                    // If there is no view or the activity is finishing, the ad is dropped and no
                    // listener is called.
                    if (ad?.splashView == null || context.isFinishing) {
                        return
                    }
                    UELogger.d("$tag onSplashAdLoad")
                    // Clearing the container first keeps only one splash view in it across
                    // repeated loads.
                    mContainer.removeAllViews()
                    mContainer.addView(ad.splashView)
                    // custom skip: the SDK countdown is turned off
                    if (mPlacement.isCustomSkip) {
                        ad.setNotAllowSdkCountdown()
                    }
                    //事件监听
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            mAdListener.onAdClicked()

                        }

                        override fun onAdShow(view: View?, type: Int) {
                            UELogger.shownPlatform(tag, 1)
                            mAdListener.onAdShow()

                        }

                        // Skipping and the countdown ending both report onAdCanceled, so the
                        // listener cannot tell them apart.
                        override fun onAdSkip() {
                            mAdListener.onAdCanceled()
                        }

                        override fun onAdTimeOver() {
                            mAdListener.onAdCanceled()
                        }

                    })
                }

                override fun onTimeout() {
                    mAdListener.onTimeOut()
                }
            }, mPlacement.adTimeOut)
        } ?: run {
            UELogger.w("$tag Module-C: appId is null or blank")
            // Reported with code -1 through the same mEvent path as SDK load errors.
            mEvent.onError(1, -1, "appId is null or blank")
        }
    }

    override fun startLoad(id: String?, container: ViewGroup) {
        loadAd(id, container)
    }

    override fun destroy() {
        // Only the native reference is dropped here, and the splash view stays in the container.
        mTTAdNative = null
    }

}
