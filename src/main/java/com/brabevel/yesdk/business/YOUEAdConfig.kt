package com.brabevel.yesdk.business

import com.brabevel.yesdk.comm.Constants

/**
 * 获取广告参数
 */

data class YOUEAdConfig (
    /*  应用id  */
    val appId : String,
    /*  应用名称  */
    val appName : String,
    /*  联盟渠道  */
    val channel: Int = Constants.M_PLATFORM,
    /*  是否是测试环境  */
    val isDeBug : Boolean = false,
    /*  是否允许多进程  */
    val isMultiProcess : Boolean = false,
    /*  是否允许定位  */
    val allowLocation : Boolean = true
)
