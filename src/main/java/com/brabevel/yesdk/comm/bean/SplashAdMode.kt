/*
 * Holds a response of a code, a message and an optional Data payload. Data has the same fields and
 * nullability as RewardMode.Data.
 */
package com.brabevel.yesdk.comm.bean

import android.support.annotation.Keep

@Keep
data class SplashAdMode(
    val code: Int,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val app_id: String,
        val ad_id: String,
        val unit_id: String?,
        val api_key: String?,
        val platform: Int,
        val ad_type: Int
    )
}
