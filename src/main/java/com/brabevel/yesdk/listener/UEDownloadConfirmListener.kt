/*
 * Asks the host to confirm a download, passing an Activity and a UEConfirmCallBack.
 */
package com.brabevel.yesdk.listener

import android.app.Activity

interface UEDownloadConfirmListener {
    fun onDownloadConfirm(context: Activity?,callback: UEConfirmCallBack)
}
