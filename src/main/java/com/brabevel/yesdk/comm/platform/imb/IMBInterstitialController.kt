/*
 * Loads an InMobi native ad and shows it inside a dialog as an interstitial, passing ad events on
 * to the YYInterstitialProxy listener and its error channel. loadAd builds the dialog, wraps a
 * fresh callback proxy in an IMNativeAdListener, creates and loads the InMobiNative, and starts a
 * two-second timer. If a ready ad is cached before the timeout, the timer is cancelled, the ad is
 * marked loaded and a sized view is placed in the dialog's container. show opens the dialog only
 * after that. If the timer finishes first, canLoad turns false so a late ad is dropped, and a
 * timeout error is reported instead.
 */
package com.brabevel.yesdk.comm.platform.imb

import android.os.CountDownTimer
import com.inmobi.ads.InMobiNative
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger

internal class IMBInterstitialController : YYInterstitialProxy() {

    private var nativeAdListener : IMNativeAdListener? = null
    private var executeTimer: CountDownTimer? = null
    private var mAdView: IMBInterstitialDialog? = null
    private var imbNativeAd: InMobiNative? = null

    /**
     * Set only by a successful onCached; show() does nothing until this is true.
     */
    private var onAdLoadSucceed = false

    private var width = 0
    private var height = 0
    // 是否可加载
    private var canLoad = true

    /**
     * Each call returns a new proxy object, but all of them share the controller's state, so the
     * one built for the timeout reports through the same mEvent as the one given to the ad.
     */
    private fun bindAdListener() : IMBAdListenerProxy {
        return object : IMBAdListenerProxy {

            override fun onCached(inMobiNative: InMobiNative?) {
                // Requires a non-null, ready ad and no prior timeout; otherwise the callback is
                // ignored and the timer keeps running.
                if (inMobiNative != null && inMobiNative.isReady && canLoad){
                    onAdLoadSucceed = true
                    // Cancelling here stops onFinish from turning canLoad off and reporting a
                    // timeout after success.
                    executeTimer?.cancel()
                    mAdListener.onAdCached()
                    // Portrait placements get a 230 by 345 dp view and landscape gets the swap,
                    // 345 by 230 dp, matching the size the dialog gives its own container.
                    width = if (mPlacement.vertical){
                        DensityUtil.dip2px(context, 230F)
                    }else{
                        DensityUtil.dip2px(context, 345F)
                    }
                    height = if (mPlacement.vertical){
                        DensityUtil.dip2px(context, 345F)
                    } else{
                        DensityUtil.dip2px(context, 230F)
                    }
                    // The dialog's container is passed both as the view to reuse and as the parent
                    // for the InMobi primary view.
                    mAdView?.setAdView(inMobiNative.getPrimaryViewOfWidthAndHeight(context, mAdView?.container, mAdView?.container, width, height))
                }
            }

            override fun onLoaded() {
                mAdListener.onAdLoaded()
            }

            override fun onClick() {
                mAdListener.onAdClicked()
            }

            override fun onShow() {
                UELogger.shownPlatform(tag, 8)
                mAdListener.onAdShow()
            }

            override fun onError(msg: String?) {
                // Cancelling the timer keeps a timeout from reporting a second error after this
                // one.
                executeTimer?.cancel()
                val errorMsg = getErrorCode(YYError.INTS_IMB_FAILED)
                UELogger.w("$tag Moduel-IMB:${errorMsg} msg: $msg")
                mEvent.onError(8, errorMsg, msg)
            }

            override fun onClosed() {
                mAdListener.onAdClosed()
            }
        }
    }

    private fun initExecutionTimer(): CountDownTimer {
        // With a 2000 ms duration and 500 ms ticks, onTick runs a few times and does nothing; only
        // onFinish matters.
        return object : CountDownTimer(2000, 500){
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With canLoad off, onCached ignores any ad cached after the two seconds.
                canLoad = false
                // 请求超时回调
                bindAdListener().onError("请求超时")
            }
        }
    }

    private fun initView() {
        // A new dialog is built on every load, oriented by mPlacement.vertical.
        mAdView = IMBInterstitialDialog(context, mPlacement.vertical)
        mAdView?.setCloseClickListener(object : IMBInterstitialDialog.IMBInterstitialListener{
            override fun onCloseClick() {
                // cancel() dismisses the dialog, whose onStop then calls onCancel below, so the
                // close button and a back press both end in one onAdClosed.
                mAdView?.cancel()
            }

            override fun onCancel() {
                mAdListener.onAdClosed()
            }

        })
    }

    private fun initialize(id: String) {
        // Order matters: the dialog must exist before the ad can be cached into it, canLoad is
        // reset so an earlier timeout does not block this load, and the timer starts only after
        // load() is issued.
        initView()
        nativeAdListener = IMNativeAdListener(bindAdListener())
        executeTimer = initExecutionTimer()
        canLoad = true
        // id must parse as a Long; toLong throws NumberFormatException otherwise.
        imbNativeAd = InMobiNative(context, id.toLong(), nativeAdListener)
        imbNativeAd?.setDownloaderEnabled(true)
        imbNativeAd?.load()
        executeTimer?.start()
    }

    override fun destroy() {
        executeTimer?.cancel()
        imbNativeAd?.destroy()
        imbNativeAd = null
        // If the dialog is showing, dismissing it runs onStop, which reports onAdClosed through
        // the close listener.
        mAdView?.cancel()
    }

    override fun loadAd(id: String) {
        initialize(id)
    }

    override fun show() {
        if (onAdLoadSucceed && mAdView != null) {
            mAdView?.show()
        }
    }
}
