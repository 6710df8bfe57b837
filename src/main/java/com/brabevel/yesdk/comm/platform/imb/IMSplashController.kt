/*
 * Shows a splash ad from an InMobi native ad. startLoad creates the listener bridge, a load
 * timeout and the skip and click views, then starts the load. When the ad is cached and ready, its
 * primary view, the skip button and a click overlay are added to the container, and a countdown
 * starts. The ad closes when that countdown ends or the skip button is tapped. The controller
 * fields isTimedOut and isClosed decide between the timeout, cache and close paths. destroy
 * cancels both timers and releases the ad.
 */
package com.brabevel.yesdk.comm.platform.imb

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.inmobi.ads.InMobiNative
import com.brabevel.yesdk.R
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class IMSplashController : YYSplashProxy() {

    private var executeTimer: CountDownTimer? = null
    private var nativeAdListener: IMNativeAdListener? = null
    private var imbNativeAd: InMobiNative? = null
    private var container: ViewGroup? = null
    private var skipTimer: CountDownTimer? = null
    private var tvSkip: TextView? = null
    private var skipView: View? = null
    private var splashClickView: View? = null
    private var isClosed = false
    private var isTimedOut = false

    /**
     * Each call returns a new proxy object. All the state it reads and writes lives in the
     * controller, though, so proxies from separate calls act on the same timers, flags and
     * container.
     */
    private fun bindListener(): IMBAdListenerProxy {

        return object : IMBAdListenerProxy {

            override fun onCached(inMobiNative: InMobiNative?) {
                inMobiNative?.apply {
                    // Only a ready ad that arrives before the timeout is attached. Cancelling the
                    // load timer here keeps the timeout from reporting an error after the view is
                    // shown.
                    if (isReady && !isTimedOut) {
                        executeTimer?.cancel()
                        container?.apply {
                            addView(
                                inMobiNative.getPrimaryViewOfWidthAndHeight(
                                    context, container, this,
                                    container!!.width, container!!.height
                                )
                            )
                            // These are added after the ad view, so the ViewGroup draws the skip
                            // button and the overlay above it.
                            addView(skipView)
                            addView(splashClickView)
                        }
                        // The skip countdown runs only once an ad view has been attached.
                        skipTimer?.start()
                    }

                }
            }

            override fun onClick() {
                mAdListener.onAdClicked()
            }

            override fun onClosed() {
                // The flag makes closing happen once, even if a skip tap and the countdown's end
                // both arrive.
                if (!isClosed) {
                    executeTimer?.cancel()
                    skipTimer?.cancel()
                    mAdListener.onAdCanceled()
                    isClosed = true
                }
            }

            /**
             * This path runs both for SDK load failures and for the timeout. Failures go to
             * mEvent, not mAdListener.
             */
            override fun onError(msg: String?) {
                executeTimer?.cancel()
                UELogger.w(
                    "$tag Module-IMB:${
                        getErrorCode(YYError.SP_IMB_AD_FAILED)
                    } msg: $msg"
                )
                mEvent.onError(
                    8,
                    getErrorCode(YYError.SP_IMB_AD_FAILED), msg
                )
            }

            override fun onLoaded() {
                super.onLoaded()
            }

            override fun onShow() {
                UELogger.shownPlatform(tag, 8)
                mAdListener.onAdShow()
            }

        }

    }

    private fun initExecutionTimer(): CountDownTimer {
        // The timeout length is the placement's adTimeOut in milliseconds. The 500 ms ticks do
        // nothing; only onFinish has an effect.
        return object : CountDownTimer(mPlacement.adTimeOut.toLong(), 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Setting the flag before reporting means a late onCached finds isTimedOut true
                // and does not attach the ad.
                isTimedOut = true
                bindListener().onError("请求超时")
            }
        }

    }

    private fun initView() {
        // The countdown is 5 s with 1 s ticks. The label uses integer division, so 4999 ms left
        // shows 4. The format string must accept one integer argument.
        skipTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvSkip?.text = String.format(
                    (context.resources.getString(R.string.yy_str_skip)
                            ), millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                bindListener().onClosed()
            }
        }
        // The view is inflated without a parent, so it gets layout params only when onCached adds
        // it to the container.
        skipView = LayoutInflater.from(context).inflate(R.layout.yy_btn_skip_view, null)
        tvSkip = skipView?.findViewById(R.id.yy_tv_skip)
        tvSkip?.setOnClickListener { bindListener().onClosed() }

        splashClickView = LayoutInflater.from(context).inflate(R.layout.yy_btn_splash_jump, null)
    }

    override fun destroy() {
        executeTimer?.cancel()
        skipTimer?.cancel()
        nativeAdListener = null
        imbNativeAd?.destroy()
        imbNativeAd = null
    }

    override fun startLoad(adId: String?, container: ViewGroup) {
        // A null or empty id reports 8100 and returns before any timer, view or ad is created.
        if (adId.isNullOrEmpty()) {
            UELogger.e("Fetch Ad Failed")
            mAdListener.onError(8100, "Internal Error")
            return
        }
        this.container = container
        nativeAdListener = IMNativeAdListener(bindListener())
        executeTimer = initExecutionTimer()
        // The flag is reset so that a timeout from an earlier load does not block this one.
        isTimedOut = false
        initView()
        // The id is parsed as a Long, so a non-numeric id throws here.
        imbNativeAd = InMobiNative(context, adId.toLong(), nativeAdListener)
        imbNativeAd?.setDownloaderEnabled(true)
        imbNativeAd?.load()
        executeTimer?.start()
    }

}
