/*
 * Holds a parsed response made of a status code, an optional message and an optional Data payload.
 * Data's string fields are bound by Gson from numbered JSON keys.
 */
package com.brabevel.yesdk.comm.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitCheckMode(
    val code: Int,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        @SerializedName("1")
        val cjs: String?,

        @SerializedName("2")
        val gdt: String?,

        @SerializedName("4")
        val bd: String?,

        @SerializedName("5")
        val mtg: String?,

        @SerializedName("5_key")
        val mtgKey: String?,

        @SerializedName("7")
        val ow: String?,

        @SerializedName("8")
        val imb: String?,

        @SerializedName("9")
        val ks: String?
    )
}
