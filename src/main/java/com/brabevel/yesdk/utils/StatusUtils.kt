/*
 * Sets the status bar look by building one systemUiVisibility value. It starts from a
 * layout-stable base, adds fullscreen layout for a transparent bar, and adds light-status-bar for
 * dark icons.
 */
package com.brabevel.yesdk.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusUtils {

    /**
     * 设置状态栏
     * @param showStatusBg false 时状态栏透明，页面内容延伸到状态栏下
     * @param darkMode true 时状态栏文字和图标为深色（6.0 及以上）
     */
    fun setSystemStatus(activity: Activity, showStatusBg: Boolean, darkMode: Boolean) {
        // statusBarColor needs API 21, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (!showStatusBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // This assignment replaces any visibility flags set earlier on the decor view.
        window.decorView.systemUiVisibility = flags
    }
}
