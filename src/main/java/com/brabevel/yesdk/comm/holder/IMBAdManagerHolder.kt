/*
 * Starts the InMobi SDK once for a non-blank app id and turns on its debug logging when
 * config.isDeBug is set; isInit reports whether this has happened.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import com.inmobi.sdk.InMobiSdk
import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

object IMBAdManagerHolder {

    private var _sInit: Boolean = false

    fun isInit() = _sInit

    fun init(context: Context, config: YOUEAdConfig, appId: String?) {
        if (appId.isNullOrBlank()) return
        doInit(context, config, appId)
    }

    private fun doInit(context: Context, config: YOUEAdConfig, appId: String) {
        if (!_sInit) {
            UELogger.i("Module-IM Start Loading")
            InMobiSdk.init(context, appId)
            if (config.isDeBug) InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
            // This flag is set without waiting for any result from InMobiSdk.init.
            _sInit = true
        }
    }
}
