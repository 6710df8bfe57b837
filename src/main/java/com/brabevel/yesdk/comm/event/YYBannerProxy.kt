/*
 * Base class for banner ad loaders. Callers pass the activity, placement, listener and an optional
 * internal event listener to setInitConfig, then call the abstract startLoad and later destroy.
 * Reading any of the lateinit fields before setInitConfig throws. setDownloadDialog shows a
 * GdtDownloadDialog for a download confirmation, or only logs an error when no context is given.
 * Both setDownloadConfirmListener overloads do nothing unless a subclass overrides them.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.BannerAdListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYBannerProxy {
    protected val tag = "bannerAds"
    protected lateinit var context: Activity
    protected lateinit var mAdListener: BannerAdListener
    /**
     * Unlike the other fields this one is nullable and may stay null after setInitConfig, so calls
     * on it need a null check.
     */
    protected var mEvent: UEInternalEventListener? = null
    protected lateinit var mPlacement: AdPlacement

    protected fun setDownloadDialog(
        context: Context?,
        infoUrl: String?,
        callback: DownloadConfirmCallBack?
    ) {
        if (context != null) {
            val dialog = GdtDownloadDialog(context, infoUrl, callback)
            dialog.show()
        } else {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
        }
    }


    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {}

    open fun setDownloadConfirmListener() {}

    /**
     * This must run before startLoad, because it is the only place the lateinit fields are
     * assigned.
     */
    fun setInitConfig(
        context: Activity,
        adPlacement: AdPlacement,
        adListener: BannerAdListener,
        eventListener: UEInternalEventListener?
    ) {
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = adListener
        this.mEvent = eventListener
    }

    abstract fun startLoad(id: String?)


    abstract fun destroy()


    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

}
