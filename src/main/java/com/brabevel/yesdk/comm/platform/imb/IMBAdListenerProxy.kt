/*
 * Callback set the InMobi ad controllers implement to receive cache, load, click, show, error and
 * close events; only onLoaded has a default empty body.
 */
package com.brabevel.yesdk.comm.platform.imb

import com.inmobi.ads.InMobiNative

interface IMBAdListenerProxy {

    fun onCached(inMobiNative: InMobiNative?)

    fun onLoaded() {}

    fun onClick()

    fun onShow()

    fun onError(msg: String?)

    fun onClosed()
}
