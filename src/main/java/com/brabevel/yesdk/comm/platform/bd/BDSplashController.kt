/*
 * Loads and shows a Baidu splash ad in the given container as a YYSplashProxy. It maps the SDK's
 * present, click, dismiss and failure callbacks onto mAdListener and mEvent.
 */
package com.brabevel.yesdk.comm.platform.bd

import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class BDSplashController : YYSplashProxy() {

    private var mSplashAd: SplashAd? = null

    override fun startLoad(id: String?, container: ViewGroup) {

        // The SDK takes extras as strings, so the placement timeout and the display flags are all
        // converted to text.
        val requestParameters = RequestParameters.Builder()
            .addExtra("timeout", mPlacement.adTimeOut.toString())
            .addExtra("displayDownloadInfo", "true")
            .addExtra("region_click", "true")
            .addExtra("display_region", "true")
            .addExtra("use_dialog_frame", "true")
            .build()

        mSplashAd = SplashAd(context, id, requestParameters, bindListener())

        // Loading and showing happen in this one call, so this controller has no separate show
        // step.
        mSplashAd?.loadAndShow(container)
    }

    private fun bindListener() = object : SplashInteractionListener {

        override fun onLpClosed() {
        }

        // A dismissed splash is reported as canceled, while onADLoaded and onLpClosed report
        // nothing.
        override fun onAdDismissed() {
            mAdListener.onAdCanceled()
        }

        override fun onADLoaded() {

        }

        override fun onAdPresent() {
            UELogger.shownPlatform(tag, 4)
            mAdListener.onAdShow()
        }

        override fun onAdClick() {
            mAdListener.onAdClicked()
        }

        override fun onAdFailed(msg: String?) {
            UELogger.w("$tag Module-BD:${getErrorCode(YYError.SP_BD_AD_FAILED)} msg: $msg ")
            mEvent.onError(4, getErrorCode(YYError.SP_BD_AD_FAILED), msg)
        }
    }

    override fun destroy() {
        mSplashAd?.destroy()
    }
}
