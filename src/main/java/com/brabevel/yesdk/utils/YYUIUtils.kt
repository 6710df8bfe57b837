package com.brabevel.yesdk.utils

import android.content.Context

object YYUIUtils {

    fun getScreenWidthDp(context: Context): Float {

        var scale = context.resources.displayMetrics.density
        // A zero or negative density is replaced by 1 so the division below stays valid.
        var density = if (scale <= 0) 1f else scale
        // The 0.5 rounds to the nearest whole dp; for example, 1080px at density 3 returns 360.
        return (context.resources.displayMetrics.widthPixels / density + 0.5f).toInt().toFloat()
    }


    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels

    }


    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels

    }
}
