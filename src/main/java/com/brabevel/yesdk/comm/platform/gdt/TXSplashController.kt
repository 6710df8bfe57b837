/*
 * Loads a splash ad through SplashAD into a given container and passes its callbacks on to
 * mAdListener, mEvent and UELogger. startLoad hands the id to loadAd, which builds splashAD with a
 * listener and fetches and shows it in one step. The listener keeps isValid and isFailed up to
 * date, and setDownloadConfirmListener reads them so it touches splashAD only after a load or show
 * callback.
 */
package com.brabevel.yesdk.comm.platform.gdt

import android.view.View
import android.view.ViewGroup

import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.utils.UELogger

internal class TXSplashController : YYSplashProxy() {

    /**
     * True from onADLoaded or onADPresent until onADDismissed or onNoAD;
     * setDownloadConfirmListener acts only while it is true.
     */
    private var isValid: Boolean = false

    /**
     * Set only by onNoAD and cleared by onADPresent, so setDownloadConfirmListener can skip its
     * warning after a failed load.
     */
    private var isFailed: Boolean = false

    /**
     * Assigned only in loadAd once the id is not blank, and reading it earlier throws. The isValid
     * guard avoids this because isValid is set only by callbacks from the listener passed to this
     * object.
     */
    private lateinit var splashAD: SplashAD

    private fun loadAd(
        id: String?,
        mContainer: ViewGroup
    ) {

        // A blank id returns without creating splashAD, so splashAD stays uninitialized; the error
        // is reported through mEvent.
        if (id.isNullOrBlank()) {
            mEvent.onError(2, -1, "id is null or blank")
            return
        }

        // With isCustomSkip, a new View is passed as an extra second argument; otherwise the
        // shorter constructor is used. Both pass mPlacement.adTimeOut last.
        splashAD = if (mPlacement.isCustomSkip) {
            SplashAD(
                context, View(context), id, bindSplashListener(mContainer), mPlacement.adTimeOut
            )
        } else {
            SplashAD(
                context, id, bindSplashListener(mContainer), mPlacement.adTimeOut
            )
        }

        // The results come back later through the listener, not as a return value.
        splashAD.fetchAndShowIn(mContainer)

    }

    /**
     * 注册开屏广告事件
     */
    private fun bindSplashListener(mContainer: ViewGroup): SplashADListener {
        return object : SplashADListener {

            // 广告展示成功
            override fun onADPresent() {

                isValid = true

                isFailed = false
                // 上报广告展示
                UELogger.shownPlatform(tag, 2)
                // 广告展示成功
                mAdListener.onAdShow()

                // Runs after isValid is set above, so the guard in setDownloadConfirmListener
                // passes and the download hook is attached on each present.
                setDownloadConfirmListener()

            }

            // 广告被点击
            override fun onADClicked() {

                mAdListener.onAdClicked()

            }

            override fun onADExposure() {
            }

            override fun onADTick(l: Long) {
            }

            override fun onADDismissed() {
                isValid = false
                mAdListener.onAdCanceled()

            }

            override fun onNoAD(adError: AdError?) {

                // Setting isFailed here makes a later setDownloadConfirmListener call return
                // without a warning.
                isValid = false
                isFailed = true

                UELogger.w("$tag Module-Gdt:${adError?.errorCode} msg--${adError?.errorMsg} ")

                mEvent.onError(
                    2, adError?.errorCode, adError?.errorMsg
                )

            }

            override fun onADLoaded(expireTimestamp: Long) {

                isValid = true

            }
        }

    }

    override fun setDownloadConfirmListener() {

        // There are three outcomes. If it is not valid and has failed, it returns quietly. If it
        // is not valid and has not failed, it warns and returns. If it is valid, it attaches the
        // hook.
        if (!isValid) {

            if (isFailed) {
                return
            }

            UELogger.w("DownloadConfirmListener is invalid, Please set listener after on Ad Cached or shown")
            return
        }

        // Sends each download confirmation to setDownloadDialog with the activity, name and
        // callback; the second argument is ignored.
        splashAD.setDownloadConfirmListener { activity, _, name, back ->

            setDownloadDialog(activity, name, back)

        }

    }

    override fun destroy() {
    }

    override fun startLoad(id: String?, container: ViewGroup) {
        loadAd(id,container)
    }

}
