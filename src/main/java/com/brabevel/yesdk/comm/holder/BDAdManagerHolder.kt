/*
 * Initializes the Baidu ad SDK once per process. init ignores a null or blank app id. doInit
 * builds and runs the SDK config with the app name, sets the permission flags, and then marks the
 * holder initialized.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

object BDAdManagerHolder {

    private var _sInit: Boolean = false

    fun getSInit(): Boolean {
        return _sInit
    }

    fun init(context: Context, config: YOUEAdConfig, appId: String?) {
        if (appId.isNullOrBlank()) return
        doInit(context, config, appId)
    }

    private fun doInit(context: Context, config: YOUEAdConfig, appId: String) {
        if (!_sInit) {
            UELogger.i("Module-B Start Loading")
            BDAdConfig.Builder()
                .setAppsid(appId)
                .setAppName(config.appName)
                .build(context)
                .init()
            // These flags are set only on the first pass. Location follows config.allowLocation,
            // while device ID, storage and app list are set to true.
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            MobadsPermissionSettings.setPermissionLocation(config.allowLocation)
            MobadsPermissionSettings.setPermissionStorage(true)
            MobadsPermissionSettings.setPermissionAppList(true)
            _sInit = true
        }
    }
}
