/*
 * Confirmation dialog whose buttons report to the callback: the positive one confirms, the
 * negative one cancels.
 */
package com.brabevel.yesdk.comm.platform.gdt.view

import android.app.AlertDialog
import android.content.Context
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * 优量汇下载类广告的二次确认弹窗：确认后下载，取消或关闭则不下载
 * @param infoUrl 应用信息页地址
 */
class GdtDownloadDialog(context: Context, infoUrl: String?, private val callback: DownloadConfirmCallBack?) :
    AlertDialog(context) {

    init {
        setTitle("下载确认")
        setMessage(infoUrl ?: "")
        setButton(BUTTON_POSITIVE, "下载") { _, _ -> callback?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> callback?.onCancel() }
        // A back press cancels the dialog and also reports onCancel to the callback.
        setOnCancelListener { callback?.onCancel() }
    }
}
