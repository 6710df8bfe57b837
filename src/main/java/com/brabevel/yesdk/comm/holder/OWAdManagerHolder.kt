/*
 * Configures the Oneway SDK once with the app id and the debug flag from config. Unlike the other
 * holders, appId here is non-null, so only a blank id is skipped.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

import mobi.oneway.export.Ad.OnewaySdk

object OWAdManagerHolder {

    private var _sInit = false

    fun isInit() = _sInit

    fun init(context: Context, config: YOUEAdConfig, appId: String) {
        if (appId.isBlank()) return
        doInit(context, config, appId)
    }

    private fun doInit(context: Context, config: YOUEAdConfig, appId: String) {
        if (!_sInit) {
            UELogger.i("Module-OW Start Loading")
            OnewaySdk.configure(context, appId)
            OnewaySdk.setDebugMode(config.isDeBug)
            _sInit = true
        }
    }
}
