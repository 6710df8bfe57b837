/*
 * Holds a response of a code, a message and an optional Data payload with an app id, an ad id, a
 * platform and an ad type.
 */
package com.brabevel.yesdk.comm.bean

import android.support.annotation.Keep

@Keep
data class InterstitialAdMode(
    val code: Int,
    val msg: String?,
    val data: Data?
) {

    data class Data(
        val app_id: String,
        val ad_id: String,
        val platform: Int,
        val ad_type: Int
    )
}
