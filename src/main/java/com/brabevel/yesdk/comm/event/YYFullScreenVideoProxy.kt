/*
 * Base class for full-screen video ad loaders. setConfig fills the four lateinit fields, and
 * subclasses implement load, show and destroy on top of them. setDownloadDialog opens a
 * GdtDownloadDialog with the given info URL and confirmation callback, or only logs an error when
 * the context is null. Both setDownloadListener overloads do nothing by default, and the one that
 * takes a listener is deprecated.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.FullVideoListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYFullScreenVideoProxy {
    protected val tag = "fullscreenVideoAds"
    protected lateinit var mAdListener: FullVideoListener
    protected lateinit var mEvent: UEInternalEvent
    protected lateinit var context: Activity
    protected lateinit var mPlacement: AdPlacement

    /**
     * Reading the fields before this call throws, because they are lateinit. Calling it again
     * replaces all four values.
     */
    fun setConfig(
        context: Activity,
        adPlacement: AdPlacement,
        listener: FullVideoListener,
        event: UEInternalEvent
    ) {
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = listener
        this.mEvent = event
    }

    abstract fun load(id: String)


    protected fun setDownloadDialog(
        context: Context?,
        infoUrl: String?,
        callback: DownloadConfirmCallBack?
    ) {
        // With a null context no dialog is shown, and the callback is never called from here.
        if (context != null) {
            val dialog = GdtDownloadDialog(context, infoUrl, callback)
            dialog.show()
        } else {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
        }
    }

    open fun setDownloadListener() {}

    @Deprecated("Deprecated")
    open fun setDownloadListener(listener: UEDownloadConfirmListener) {}

    abstract fun show()

    abstract fun destroy()


    interface UEInternalEvent {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

}
