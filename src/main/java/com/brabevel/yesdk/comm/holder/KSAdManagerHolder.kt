/*
 * Starts the Ks ad SDK once. init drops a null or blank id. buildConfig packs the id, app name and
 * debug flag into an SdkConfig with notifications on, and doInit hands that config to
 * KsAdSDK.init.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.SdkConfig
import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

object KSAdManagerHolder {

    private var _sInit: Boolean = false

    fun isInit() = _sInit

    fun init(context: Context, config: YOUEAdConfig, id: String?) {
        if (id.isNullOrBlank()) return
        doInit(context, config, id)
    }

    private fun buildConfig(config: YOUEAdConfig, id: String): SdkConfig {
        val build = SdkConfig.Builder()
            .appId(id)
            .appName(config.appName)
            .showNotification(true)
            .debug(config.isDeBug)
            .build()
        return build
    }

    private fun doInit(context: Context, config: YOUEAdConfig, id: String) {
        if (!_sInit) {
            UELogger.i("Module-KS Start Loading")
            KsAdSDK.init(context, buildConfig(config, id))
            _sInit = true
        }
    }

    /**
     * This does not check isInit; it goes straight to KsAdSDK.getLoadManager.
     */
    fun get(): KsLoadManager {
        return KsAdSDK.getLoadManager()
    }
}
