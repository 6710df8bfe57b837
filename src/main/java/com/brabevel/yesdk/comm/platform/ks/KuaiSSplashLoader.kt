/*
 * Loads a splash ad from the ad SDK straight into a container supplied by the caller. startLoad
 * rejects a missing id, builds a scene with the mini window turned off and requests the ad through
 * KSAdManagerHolder's shared manager. When an ad arrives, its view is created with a fresh
 * interaction listener and replaces everything in the container. From then on, show, click, end,
 * skip and show-error events go to mAdListener. Load errors go to UELogger and mEvent instead, and
 * the class keeps no state between loads.
 */
package com.brabevel.yesdk.comm.platform.ks

import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class KuaiSSplashLoader : YYSplashProxy() {
    override fun destroy() {//本平台不用处理

    }

    private fun addSplashView(mContainer: ViewGroup, ksSplashScreenAd: KsSplashScreenAd) {
        val splashView: View = ksSplashScreenAd.getView(context, bindAdInteractionListener())
        // Clearing first means a second successful load replaces the earlier splash rather than
        // stacking on top of it.
        mContainer.removeAllViews() // 避免 Ad 重叠，根据需要，决定是否移除当前所有 view
        mContainer.addView(splashView)
    }

    /**
     * A new listener object is made for each view. Both a normal end and a skip report
     * onAdCanceled, so the receiving side cannot tell them apart.
     */
    private fun bindAdInteractionListener() = object : KsSplashScreenAd.SplashScreenAdInteractionListener {
        override fun onAdClicked() {
            mAdListener.onAdClicked()
        }

        override fun onAdShowStart() {
            mAdListener.onAdShow()
            UELogger.shownPlatform(tag, 9)
        }

        override fun onAdShowEnd() {
            mAdListener.onAdCanceled()
        }

        override fun onAdShowError(code: Int, msg: String?) {
            // Show errors go to mAdListener, while load errors in startLoad go to mEvent.
            UELogger.platformErrorMsg(tag, 9, code, msg)
            mAdListener.onError(code, msg)
        }

        override fun onSkippedAd() {
            mAdListener.onAdCanceled()
        }

        override fun onDownloadTipsDialogShow() {
        }

        override fun onDownloadTipsDialogDismiss() {
        }

        override fun onDownloadTipsDialogCancel() {
        }

    }

    /**
     * A null or blank id is reported through mEvent; a non-numeric id throws from toLong.
     */
    override fun startLoad(id: String?, container: ViewGroup) {
        if (id.isNullOrBlank()) {
            mEvent.onError(9, -1, "id is null or blank")
            return
        }
        val scene = KsScene.Builder(id.toLong())
            .needShowMiniWindow(false)
            .build()
        KSAdManagerHolder.get().loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
            override fun onError(errorCode: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, errorCode, msg)
                mEvent.onError(9, errorCode, msg)
            }

            override fun onRequestResult(i: Int) {

            }

            override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                // A null ad ends here with no callback to either listener.
                if (ksSplashScreenAd == null) return
                addSplashView(container, ksSplashScreenAd)
            }
        })
    }

}
