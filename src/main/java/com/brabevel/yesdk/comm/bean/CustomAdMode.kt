/*
 * Pairs a code and message with optional ad file and link data.
 */
package com.brabevel.yesdk.comm.bean

data class CustomAdMode(
    val code: Int, val data: Data?, val msg: String?
) {
    data class Data(
        val ad_file: String, val ad_link: String?, val jump_way: Int?
    )
}
