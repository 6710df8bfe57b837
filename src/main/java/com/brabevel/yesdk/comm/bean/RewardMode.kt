/*
 * Holds a response of a code, a message and an optional Data payload. In Data, unit_id and api_key
 * may be null, while the other fields are required.
 */
package com.brabevel.yesdk.comm.bean

data class RewardMode(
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
