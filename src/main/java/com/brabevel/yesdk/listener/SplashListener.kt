/*
 * Callbacks for splash ad show, click, cancel, timeout and error.
 */
package com.brabevel.yesdk.listener

import android.support.annotation.Keep

@Keep
interface SplashListener {
    fun onAdShow()

    fun onAdClicked()

    fun onAdCanceled()

    fun onTimeOut()

    fun onError(code: Int?, msg: String?)

}
