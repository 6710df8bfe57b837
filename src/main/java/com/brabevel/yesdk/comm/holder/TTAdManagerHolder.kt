/*
 * Starts the TT ad SDK. init drops a null or blank id, buildConfig assembles a TTAdConfig from the
 * config, and doInit passes it to TTAdSdk.init with a callback that sets _sInit on success. The
 * flag starts from TTAdSdk.isInitSuccess() when this object is first loaded, so if the SDK was
 * already initialized elsewhere, a second init is skipped.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import android.support.annotation.Keep

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.brabevel.yesdk.business.YOUEAdConfig
import com.brabevel.yesdk.utils.UELogger

@Keep
object TTAdManagerHolder {

    private var _sInit: Boolean = TTAdSdk.isInitSuccess()

    fun isInit() = _sInit

    fun init(context: Context, config: YOUEAdConfig, id: String?) {
        if (id.isNullOrBlank()) return
        doInit(context, config, id)
    }

    private fun buildConfig(config: YOUEAdConfig, id: String): TTAdConfig {
        val build = TTAdConfig.Builder()
            .appId(id) // CSJ APP ID
            .appName(config.appName) // APP NAME
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(config.isDeBug) //测试阶段打开，可以通过日志排查问题
            .directDownloadNetworkType() //允许直接下载的网络状态集合
            .supportMultiProcess(config.isMultiProcess) //【必须】 是否支持多进程，true支持
            .needClearTaskReset()
            .customController(customController(config))
            .build()
        return build
    }

    // 根据配置控制 SDK 的隐私权限
    private fun customController(config: YOUEAdConfig): TTCustomController {
        return object : TTCustomController() {
            /**
             * Only the location check is overridden; every other permission check keeps the
             * TTCustomController default.
             */
            override fun isCanUseLocation(): Boolean {
                return config.allowLocation
            }
        }
    }

    private fun doInit(context: Context, config: YOUEAdConfig, id: String) {
        // Only a successful init sets _sInit, so a failed one is tried again on the next call.
        if (!_sInit) {
            UELogger.i("Module-C Start Loading")
            val ttAdConfig = buildConfig(config, id)
            // Until success runs, _sInit stays false, so another init call in that window builds a
            // new config and calls TTAdSdk.init again.
            TTAdSdk.init(context, ttAdConfig, object : TTAdSdk.InitCallback {
                override fun success() {
                    UELogger.i("C-Module Init Success")
                    _sInit = true
                }

                // A failure is logged only at info level, not as an error.
                override fun fail(code: Int, msg: String?) {
                    UELogger.i("C-Module Init Failed $code $msg")
                }
            })
        }
    }

    /**
     * This does not check isInit and returns whatever TTAdSdk.getAdManager gives.
     */
    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }
}
