/*
 * Starts the MBridge SDK from one combined id string. init splits the string into an app id and a
 * key, and doInit builds the SDK's configuration map and starts init with a listener. Here _sInit
 * is set only in the success callback, so it stays false until the SDK reports back. A failure
 * leaves it false, so a later init call tries again.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context

import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import com.brabevel.yesdk.utils.UELogger

object MTGAdManagerHolder {

    private var _sInit = false

    fun isInit() = _sInit

    fun init(context: Context, appId: String?) {
        if (appId.isNullOrBlank()) return
        // The expected form is "appId,appKey". For example, "123,abc" gives id "123" and key
        // "abc". Without a comma, the config is reported and init is skipped.
        val split = appId.split(",")
        if (split.size < 2) {
            UELogger.e("m-Module Init Skipped, app id has no key")
            return
        }
        // Parts after the second are ignored: "1,2,3" gives id "1" and key "2".
        doInit(context, split[0], split[1])
    }

    private fun doInit(context: Context, appId: String, appKey: String) {
        if (!_sInit) {
            UELogger.i("Module-MTG Start Loading")
            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            val mapOf = sdk.getMBConfigurationMap(appId, appKey)
            sdk.init(mapOf, context, object : SDKInitStatusListener {
                override fun onInitSuccess() {
                    UELogger.i("m-Module Init Success")
                    _sInit = true
                }

                override fun onInitFail(msg: String?) {
                    UELogger.e("m-Module Init Failed $msg, Please try it again")
                    _sInit = false
                }
            })
        }
    }
}
