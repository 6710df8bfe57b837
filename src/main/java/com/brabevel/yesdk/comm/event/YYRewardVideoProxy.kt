/*
 * Base class for rewarded-video ad adapters: a caller passes the activity, placement, reward
 * listener and internal error listener through setConfig, then calls loadAd and show, which
 * subclasses implement. The four lateinit fields are set only by setConfig, so reading any of them
 * before it runs throws UninitializedPropertyAccessException. Subclasses can call
 * setDownloadDialog to show a download-confirm dialog; with a null context it only logs an error
 * and returns.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.platform.gdt.view.GdtDownloadDialog
import com.brabevel.yesdk.listener.RewardListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYRewardVideoProxy {
    protected val tag = "rewardVideoAds"
    protected lateinit var context: Activity
    protected lateinit var mPlacement: AdPlacement
    protected lateinit var mAdListener: RewardListener
    protected lateinit var mEvent: UEInternalEventListener

    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

    /**
     * Both overloads do nothing here, so a subclass overrides the one it needs.
     */
    open fun setDownloadConfirmListener() {}

    @Deprecated("")
    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
    }

    fun setConfig(context: Activity, adPlacement: AdPlacement, adListener: RewardListener, event: UEInternalEventListener) {
        this.context = context
        mPlacement = adPlacement
        mAdListener = adListener
        mEvent = event
    }

    protected fun setDownloadDialog(context: Context?, infoUrl: String?, callback: DownloadConfirmCallBack?) {
        if (context == null) {
            UELogger.e("Context is Null, Can Not set the Download Dialog")
            return
        }
        GdtDownloadDialog(context, infoUrl, callback).show()
    }

    /**
     * 加载广告
     */
    abstract fun loadAd(id: String)

    /**
     * 显示广告
     */
    abstract fun show()

    open fun  destroy(){}
}
