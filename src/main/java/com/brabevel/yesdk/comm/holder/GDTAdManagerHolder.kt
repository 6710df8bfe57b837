/*
 * Starts the GDT SDK once. init skips a null or blank app id, and doInit passes the id to
 * GDTAdSdk.init. It then sets the channel, the mediation tool and location from the config before
 * recording the init.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import android.support.annotation.Keep

import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

@Keep
object GDTAdManagerHolder {

    private var _sInit: Boolean = false

    fun isInit() = _sInit

    fun init(context: Context, config: YOUEAdConfig, appId: String?) {
        if (appId.isNullOrBlank()) return
        doInit(context, config, appId)
    }

    private fun doInit(context: Context, config: YOUEAdConfig, appId: String) {
        if (!_sInit) {
            UELogger.i("Module-G Start Loading")
            GDTAdSdk.init(context, appId)
            GlobalSetting.setChannel(config.channel)
            GlobalSetting.setEnableMediationTool(true)
            GlobalSetting.setAllowLocation(config.allowLocation)
            // This flag is set right after the calls, with no callback, so isInit reports true
            // once they return.
            _sInit = true
        }
    }
}
