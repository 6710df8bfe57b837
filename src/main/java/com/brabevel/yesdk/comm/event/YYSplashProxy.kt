/*
 * Base class for splash ad adapters, configured the same way as the reward proxy: setConfig stores
 * the activity, placement, splash listener and error listener. startLoad then receives a placement
 * id, which may be null, and the ViewGroup to draw into, and destroy releases the ad. Unlike the
 * reward and stream bases, its fields can be read publicly but set only from subclasses, and
 * destroy is abstract.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.SplashListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYSplashProxy {
    val tag = "splashAds"
    /**
     * Reading any of these four fields before setConfig runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Activity
        protected set
    lateinit var mPlacement: AdPlacement
        protected set
    lateinit var mAdListener: SplashListener
        protected set
    lateinit var mEvent: UEInternalEventListener
        protected set

    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

    open fun setDownloadConfirmListener() {}

    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
    }

    fun setConfig(context: Activity, adPlacement: AdPlacement, adListener: SplashListener, eventListener: UEInternalEventListener) {
        this.context = context
        mPlacement = adPlacement
        mAdListener = adListener
        mEvent = eventListener
    }

    protected fun setDownloadDialog(context: Context?, infoUrl: String?, callback: DownloadConfirmCallBack?) {
        if (context == null) {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
            return
        }
        GdtDownloadDialog(context, infoUrl, callback).show()
    }

    abstract fun startLoad(id: String?, container: ViewGroup)
    abstract fun destroy()
}
