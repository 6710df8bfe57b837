/*
 * Thin helper returning the package name of the given Context.
 */
package com.brabevel.yesdk.utils

import android.content.Context

object AppUtils {

    /**
     * 应用包名，随广告请求上报
     */
    fun getPackageName(context: Context): String {
        return context.packageName
    }
}
