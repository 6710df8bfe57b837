/*
 * Pairs a numeric code and an optional message with optional ad settings.
 */
package com.brabevel.yesdk.comm.bean

import android.support.annotation.Keep

/**
 * Keep stops shrinkers renaming or removing this class.
 */
@Keep
data class BannerAdMode(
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
