/*
 * Base class for native stream ad adapters: setConfig stores the activity, placement,
 * StreamAdListener and error listener, and subclasses implement load for a placement id.
 * setDownloadDialog is public here, so code outside a subclass can also show the download-confirm
 * dialog; with a null context it only logs an error.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.StreamAdListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYStreamProxy {
    protected val tag = "native streamAds"
    protected lateinit var context: Activity
    protected lateinit var mPlacement: AdPlacement
    protected lateinit var mAdListener: StreamAdListener
    protected lateinit var mEvent: UEEventListener

    interface UEEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

    /**
     * Must run before load or any use of the lateinit fields, which otherwise throw
     * UninitializedPropertyAccessException.
     */
    fun setConfig(
            context: Activity,
            placement: AdPlacement,
            listener: StreamAdListener,
            event: UEEventListener
    ) {
        this.context = context
        mPlacement = placement
        mAdListener = listener
        mEvent = event
    }

    /**
     * 设置下载弹窗
     */
    fun setDownloadDialog(context: Context?, infoUrl: String?, callback: DownloadConfirmCallBack?) {
        if (context == null) {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
            return
        }
        GdtDownloadDialog(context, infoUrl, callback).show()
    }

    /**
     * load 数据
     */
    abstract fun load(id: String)
}
