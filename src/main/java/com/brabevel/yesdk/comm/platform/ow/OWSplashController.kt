/*
 * Adapts a OneWay splash ad to the YYSplashProxy contract. startLoad creates the ad with the
 * placement's timeout and a listener that holds the target container, then requests it. When the
 * ad is ready the listener shows it straight into that container, so no separate show step exists.
 * Other callbacks go to mAdListener, and errors go to mEvent under platform number 7.
 */
package com.brabevel.yesdk.comm.platform.ow

import android.view.ViewGroup
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.utils.UELogger
import mobi.oneway.export.Ad.OWSplashAd
import mobi.oneway.export.AdListener.OWSplashAdListener
import mobi.oneway.export.enums.OnewaySdkError

class OWSplashController : YYSplashProxy() {

    private var owSplashAd: OWSplashAd? = null

    override fun destroy() {
        owSplashAd?.destory()
    }

    override fun startLoad(id: String?, container: ViewGroup) {
        // The timeout is taken from mPlacement.adTimeOut, so mPlacement must be set before
        // loading.
        owSplashAd = OWSplashAd(context, id , bindAdListener(container) , mPlacement.adTimeOut)
        owSplashAd?.loadSplashAd()
    }

    private fun bindAdListener(container: ViewGroup) = object : OWSplashAdListener {
        override fun onAdClick() {
            mAdListener.onAdClicked()
        }

        override fun onAdError(owSdkError: OnewaySdkError?, msg: String?) {
            UELogger.w("$tag Module-OW:${getOWSdkError(owSdkError)} msg: $owSdkError-$msg")
            mEvent.onError(7
                , getOWSdkError(owSdkError),"$owSdkError-$msg")
        }

        override fun onAdFinish() {
            // The end of the splash is reported as a cancel, not as a separate finish event.
            mAdListener.onAdCanceled()
        }

        override fun onAdReady() {
            // The container captured when the listener was bound is the one the ad is shown in.
            owSplashAd?.showSplashAd(container)
        }

        override fun onAdShow() {
            UELogger.shownPlatform(tag , 7)
            mAdListener.onAdShow()
        }

    }
}
