package com.brabevel.yesdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 广告配置的存储：应用私有的 SharedPreferences 文件（mode 由调用方给出，一般为 MODE_PRIVATE）
 */
class SecuritySharedPreference(context: Context, name: String, mode: Int) :
    SharedPreferences by context.getSharedPreferences(name, mode)
