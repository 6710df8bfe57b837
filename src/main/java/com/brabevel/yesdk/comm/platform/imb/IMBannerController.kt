/*
 * Loads an InMobi native ad as a banner and hands the host a FrameLayout that holds the ad view
 * plus a close button. startLoad rejects a missing id, wires up the close button, creates the
 * InMobiNative with a NativeAdEventListener built here, and starts a two-second timeout. A
 * successful load before the timeout builds a new container at the placement's size and passes it
 * to mAdListener.onLoaded. Impressions, clicks and load failures go on to the same listener and to
 * mEvent. If the timer finishes first, canLoad turns false so a late load is ignored, and a
 * timeout error is reported through an IMBAdListenerProxy.
 */
package com.brabevel.yesdk.comm.platform.imb

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.brabevel.yesdk.R
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger

internal class IMBannerController : YYBannerProxy() {

    private var executeTimer: CountDownTimer? = null
    private var imbNativeAd: InMobiNative? = null
    private var container: FrameLayout? = null
    private var nativeAdListener : NativeAdEventListener? = null

    // 是否可加载
    private var canLoad = true
    /**
     * Inflated once on first use and reused in every container, so it must be detached from its
     * old parent before being added again.
     */
    private val btnCancel: View by lazy { context.layoutInflater.inflate(R.layout.yy_btn_cancel, null) }

    /**
     * Timeout errors are reported through this proxy's onError, using the same error code as
     * onAdLoadFailed.
     */
    private fun bindAdListener(): IMBAdListenerProxy {
        return object : IMBAdListenerProxy{
            override fun onCached(inMobiNative: InMobiNative?) {
                val width = DensityUtil.dip2px(context, mPlacement.width)
                val height = DensityUtil.dip2px(context, mPlacement.height)
                if (inMobiNative != null && inMobiNative.isReady && canLoad){
                    executeTimer?.cancel()
                    container?.apply {
                        layoutParams = ViewGroup.LayoutParams(
                                width,
                                height
                        )
                        // Inside apply, this.width and this.height are the container's current
                        // laid-out size, not the local width and height computed above.
                        val adView = inMobiNative.getPrimaryViewOfWidthAndHeight(context, this, this, this.width, this.height)
                        addView(adView)
                        addView(btnCancel)
                    }
                    // onLoaded receives the container field, which is null if no container has
                    // been created yet.
                    mAdListener.onLoaded(container)
                }
            }

            override fun onClick() {
                mAdListener.onClicked()
            }

            override fun onShow() {
                mAdListener.onShow()
                UELogger.shownPlatform(tag, 8)
            }

            override fun onError(msg: String?) {
                executeTimer?.cancel()
                val errorMsg = getErrorCode(YYError.BAN_IMB_FAILED)
                UELogger.w("$tag Module-IM:${errorMsg}, msg-$msg")
                mEvent?.onError(8, errorMsg, msg)
            }

            override fun onClosed() {
                mAdListener.onClosed()
            }
        }
    }

    private fun bindNativeAdListener() : NativeAdEventListener {
        return object : NativeAdEventListener() {

            override fun onAdClicked(inMobiNative: InMobiNative?) {
                super.onAdClicked(inMobiNative)
                mAdListener.onClicked()
            }

            override fun onAdFullScreenDismissed(inMobiNative: InMobiNative?) {
                super.onAdFullScreenDismissed(inMobiNative)
            }

            override fun onAdFullScreenDisplayed(inMobiNative: InMobiNative?) {
                super.onAdFullScreenDisplayed(inMobiNative)
            }

            override fun onAdFullScreenWillDisplay(inMobiNative: InMobiNative?) {
                super.onAdFullScreenWillDisplay(inMobiNative)
            }

            override fun onAdImpressed(inMobiNative: InMobiNative?) {
                super.onAdImpressed(inMobiNative)
                // An impression, not the container being handed over, is what counts as shown for
                // this banner.
                mAdListener.onShow()
                UELogger.shownPlatform(tag, 8)
            }

            override fun onAdLoadFailed(inMobiNative: InMobiNative?, status: InMobiAdRequestStatus?) {
                super.onAdLoadFailed(inMobiNative, status)
                // status may be null, in which case the message reads "IMB-Status: null, null".
                val msg = "IMB-Status: ${status?.statusCode}, ${status?.message}"
                // Unlike a timeout, a load failure leaves canLoad true.
                executeTimer?.cancel()
                val errorMsg = getErrorCode(YYError.BAN_IMB_FAILED)
                UELogger.w("$tag Module-IM:${errorMsg}, msg-$msg")
                mEvent?.onError(8, errorMsg, msg)
            }

            override fun onAdLoadSucceeded(inMobiNative: InMobiNative?) {
                super.onAdLoadSucceeded(inMobiNative)
                val width = DensityUtil.dip2px(context, mPlacement.width)
                val height = DensityUtil.dip2px(context, mPlacement.height)
                // A ready ad is accepted only while the timeout has not fired; otherwise the timer
                // keeps running or has already reported.
                if (inMobiNative != null && inMobiNative.isReady && canLoad){
                    executeTimer?.cancel()

                    (btnCancel.parent as? ViewGroup)?.removeView(btnCancel)
                    // btnCancel is removed from its previous container first, because addView
                    // throws IllegalStateException for a view that already has a parent; a fresh
                    // FrameLayout then replaces any earlier container.
                    container = FrameLayout(context)
                    container?.apply {
                        // Example: a placement of 320 by 50 dp gives the container and the ad view
                        // that size, converted by DensityUtil.dip2px.
                        layoutParams = ViewGroup.LayoutParams(width, height)
                        val adView = inMobiNative.getPrimaryViewOfWidthAndHeight(context, this, this, width, height)
                        addView(adView)
                        // Added after the ad view, so the FrameLayout draws the button on top of
                        // it.
                        addView(btnCancel)
                        mAdListener.onLoaded(this)
                    }
                }
            }

            /**
             * This and the remaining overrides only call super and add no behavior.
             */
            override fun onAdReceived(inMobiNative: InMobiNative?) {
                super.onAdReceived(inMobiNative)
            }

            override fun onAdStatusChanged(inMobiNative: InMobiNative?) {
                super.onAdStatusChanged(inMobiNative)
            }

            override fun onRequestPayloadCreated(payload: ByteArray?) {
                super.onRequestPayloadCreated(payload)
            }

            override fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus?) {
                super.onRequestPayloadCreationFailed(status)
            }

            override fun onUserWillLeaveApplication(inMobiNative: InMobiNative?) {
                super.onUserWillLeaveApplication(inMobiNative)
            }
        }
    }

    private fun initExecutionTimer(): CountDownTimer {
        return object : CountDownTimer(2000, 500){
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With canLoad off, onAdLoadSucceeded ignores any ad that arrives after the two
                // seconds.
                canLoad = false
                // 请求超时回调
                bindAdListener().onError("请求超时")
            }
        }
    }

    private fun initView(){
        btnCancel.setOnClickListener {
            // Closing empties the current container but leaves the ad object alive until destroy.
            container?.removeAllViews()
            mAdListener.onClosed()
        }
    }

    override fun destroy() {
        executeTimer?.cancel()
        imbNativeAd?.destroy()
        imbNativeAd = null
    }

    override fun startLoad(id: String?) {
        // Null or empty ids stop here with error code 8100, before any timer or ad is created.
        if (id.isNullOrEmpty()){
            UELogger.e("Fetch Ad Failed")
            mAdListener.onError(8100, "Internal Error")
            return
        }
        // Setting the click handler is also the first access to the lazy btnCancel, so it is
        // inflated here.
        initView()
        // Resetting canLoad lets a new load go ahead after an earlier timeout.
        canLoad = true
        executeTimer = initExecutionTimer()
        // id must parse as a Long; only null and empty were checked, so toLong throws
        // NumberFormatException for any other non-numeric id.
        imbNativeAd = InMobiNative(context, id.toLong(), bindNativeAdListener())
        imbNativeAd?.setDownloaderEnabled(true)
        imbNativeAd?.load()
        // The timer starts after load(), so the two seconds count from the request.
        executeTimer?.start()
    }
}
