/*
 * Base class for interstitial ad loaders. setConfig stores the activity, placement, listener and
 * internal event listener in lateinit fields, and subclasses implement loadAd, show and destroy.
 * The download-confirm overloads and the media-listener hook are empty unless overridden, and two
 * of them are marked deprecated. setDownloadDialog shows a GdtDownloadDialog when a context is
 * given and otherwise only logs an error.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.InterstitialAdListener
import com.brabevel.yesdk.listener.InterstitialMediaListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYInterstitialProxy {

    protected val tag = "interstitialAds"
    protected lateinit var mAdListener: InterstitialAdListener
    protected lateinit var context: Activity
    protected lateinit var mEvent: UEInternalEventListener
    protected lateinit var mPlacement: AdPlacement


    @Deprecated("Deprecated")
    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {}

    open fun setDownloadConfirmListener() {}

    @Deprecated("Useless")
    open fun setMediaListener(interstitialMediaListener: InterstitialMediaListener) {}

    abstract fun loadAd(id: String)

    abstract fun show()

    abstract fun destroy()

    /**
     * This is declared after the abstract methods but must be called before them, because it is
     * the only place the lateinit fields are assigned.
     */
    fun setConfig(
        context: Activity,
        adPlacement: AdPlacement,
        adListener: InterstitialAdListener,
        event: UEInternalEventListener
    ) {
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = adListener
        this.mEvent = event
    }


    protected fun setDownloadDialog(
        context: Context?,
        infoUrl: String?,
        callback: DownloadConfirmCallBack?
    ) {
        // With a null context nothing is shown and the callback is never called from here.
        if (context != null) {
            val dialog = GdtDownloadDialog(context, infoUrl, callback)
            dialog.show()
        } else {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
        }
    }

    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

}
