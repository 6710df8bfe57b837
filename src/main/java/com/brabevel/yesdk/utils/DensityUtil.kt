/*
 * Converts between dp and px using the display density, rounding each result to the nearest whole
 * number.
 */
package com.brabevel.yesdk.utils

import android.content.Context

class DensityUtil {
    companion object {
        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds the value; for example, 10dp at density 2.75
            // gives 27.5 + 0.5 = 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun px2dip(context: Context, px: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (px / scale + 0.5f).toInt()
        }
    }
}
