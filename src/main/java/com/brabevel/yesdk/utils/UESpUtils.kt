/*
 * Names the keys of one ad configuration store and reads, writes and clears it through
 * SecuritySharedPreference, opened in private mode under a single file name. Each method opens
 * that store again from the given Context, so this object keeps no state between calls. Writes end
 * with apply rather than commit, so no result reaches the caller.
 */
package com.brabevel.yesdk.utils

import android.content.Context

object UESpUtils {

    /**
     * Keys for the last platform of each ad type. All keys share one file, so each name must
     * differ from every other key in this object.
     */
    const val SPLASH_P = "splash_last_platform"

    const val BANNER_P = "banner_last_platform"

    const val STREAM_P = "stream_last_platform"

    const val DRAW_STREAM_P = "draw_stream_last_platform"

    const val REWARD_V_P = "rewardVideo_last_platform"

    const val REWARD_V_LAST_O = "rewardVideo_last_orientation"

    const val FULLSCREEN_V_P = "fullScreen_video_last_platform"

    const val FULLSCREEN_V_LAST_O = "fullScreen_video_last_orientation"

    const val INTERSTITIAL_P = "interstitial_last_platform"

    const val INTERSTITIAL_LAST_O = "interstitial_last_orientation"


    /**
     * The file name used by every read, write and clear below.
     */
    private const val CONFIG_NAME = "ye_ad_config"


    /**
     * Keys for ad ids, grouped by platform. The groups differ in which ad types they cover.
     */
    const val YOUE_ID = "ye_id"
    const val IM_ID = "imb_id"
    //csj
    const val C_ID = "csj_id"
    const val C_SPLASH_ID = "csj_splash_id"
    const val C_BANNER_ID = "csj_banner_id"
    const val C_INTERSTITIAL_ID = "csj_interstitial_id"
    const val C_STREAM_ID = "csj_stream_id"
    const val C_DRAW_STREAM_ID = "csj_draw_stream_id"
    const val C_REWARD_ID = "csj_rewardVideo_id"
    const val C_FULLSCREEN_VIDEO_ID = "csj_fullScreen_video_id"


    //gdt
    const val G_ID = "gdt_id"
    const val G_SPLASH_ID = "gdt_splash_id"
    const val G_BANNER_ID = "gdt_banner_id"
    const val G_INTERSTITIAL_ID = "gdt_interstitial_id"
    const val G_STREAM_ID = "gdt_stream_id"
    const val G_REWARD_ID = "gdt_rewardVideo_id"
    const val G_FULLSCREEN_VIDEO_ID = "gdt_fullScreen_video_id"

    //Baidu
    const val B_ID = "baidu_id"
    const val B_SPLASH_ID = "baidu_splash_id"
    const val B_BANNER_ID = "baidu_banner_id"
    const val B_INTERSTITIAL_ID = "baidu_interstitial_id"
    const val B_REWARD_ID = "baidu_rewardVideo_id"

    //ow
    const val OW_ID = "ow_id"
    const val OW_SPLASH_ID = "ow_splash_id"
    const val OW_REWARD_ID = "ow_rewardVideo_id"
    const val OW_FULLSCREEN_VIDEO_ID = "ow_fullscreen_video_id"

    //mtg
    const val M_ID = "mtg_id"
    const val M_SPlASH_ID = "mtg_splash_id"
    const val M_BANNER_ID = "mtg_banner_id"
    const val M_INTERSTITIAL_ID = "mtg_interstitial_id"
    const val M_REWARD_ID = "mtg_rewardView_id"
    const val M_FULLSCREEN_VIDEO_ID = "mtg_fullscreen_video_id"

    //yy
    const val Y_SPLASH_ID = "yy_splash_id"
    const val Y_BANNER_ID = "yy_banner_id"


    //imb
    const val IM_SPLASH_ID = "imb_splash_id"
    const val IM_BANNER_ID = "imb_banner_id"
    const val IM_INTERSTITIAL_ID = "imb_interstitial_id"
    const val IM_STEAM_ID = "imb_steam_id"

    //ks
    const val KS_ID = "ks_id"
    const val KS_SPLASH_ID = "ks_splash_id"
    const val KS_REWARD_ID = "ks_rewardVideo_id"
    const val KS_STREAM_ID = "ks_stream_id"
    const val KS_DRAW_STREAM_ID = "ks_draw_stream_id"
    const val KS_INTERSTITIAL_ID = "ks_interstitial_id"
    const val KS_FULLSCREEN_VIDEO_ID = "ks_fullscreen_video_id"




    fun getString(context: Context, key: String): String? {
        // Null is passed as the default, so a missing key is meant to read as null.
        return SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE).getString(key, null)
    }

    fun saveString(context: Context, key: String, value: String?) {
        // Null, empty or whitespace-only values are dropped without notice, so any value already
        // stored under the key stays as it was.
        if (value?.isNotBlank() == true) {
            val editor = SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun getInt(context: Context, key: String): Int {
        // 0 is passed as the default, so a missing key and a stored 0 read the same.
        return SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE)
            .getInt(key, 0)
    }


    fun saveInt(context: Context, key: String, value: Int) {
        // Unlike saveString, this writes every value, including 0.
        val editor = SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE).edit()
        editor.putInt(key, value)
        editor.apply()

    }

    fun clearAll(context: Context) {
        // Removes every key in this file, ids and last-platform values alike.
        SecuritySharedPreference(context, CONFIG_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
