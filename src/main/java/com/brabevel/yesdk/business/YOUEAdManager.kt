/*
 * Collects ad settings through chained setters, each storing one value in a private field and
 * returning this same instance, after which build copies all fields into a new YOUEAdConfig.
 * Setters can be called in any order, and a repeated call overwrites the earlier value.
 */
package com.brabevel.yesdk.business

import android.support.annotation.Keep
import com.brabevel.yesdk.comm.Constants

/**
 * 广告配置建造者
 */
@Keep
class YOUEAdManager {
    /*  广告参数对象    */
    private lateinit var config: YOUEAdConfig

    /** 入参   */
    /*  是否处于测试环境    */
    private var isDeBug : Boolean = false

    /*  是否是多进程 */
    private var isMultiProcess: Boolean = false

    /*  appId  */
    private var appId : String =""

    /*  appName  */
    private var appName : String =""

    /*  联盟渠道  */
    private var mChannel: Int = Constants.M_PLATFORM

    /*  是否允许定位  */
    private var allowLocation : Boolean = true

    /**
     * 设置允许和拒绝定位权限
     * */
    fun allowLocation(isAllowed: Boolean) : YOUEAdManager{
        this.allowLocation = isAllowed
        return this
    }

    /**
     * 应用唯一标识
     * */
    fun appId(key: String): YOUEAdManager{
        this.appId = key
        return this
    }

    /**
     * 应用的名称
     * */
    fun appName(name: String): YOUEAdManager{
        this.appName = name
        return this
    }

    /*  暴露给调用者构建config的方法    */
    fun build() : YOUEAdConfig{
        // Each call creates a fresh YOUEAdConfig from the current field values and stores it in
        // config, so setters called afterwards affect only later builds; config stays
        // uninitialized until the first build.
        config = YOUEAdConfig(appId = appId, appName = appName, channel = mChannel,
            isDeBug = isDeBug, isMultiProcess = isMultiProcess,allowLocation = allowLocation)
        return config
    }

    /**
     * 设置应用是否处于调试模式下
     * */
    fun deBug(isDeBug: Boolean): YOUEAdManager{
        this.isDeBug = isDeBug
        return this
    }

    /*  通用配置 */

    /**
     * 设置联盟渠道
     */
    fun setChannel( channel: Int) : YOUEAdManager{
        // The channel is stored as given, without checking it against the platform codes; if never
        // set, builds use Constants.M_PLATFORM.
        this.mChannel = channel
        return this
    }

    /**
     * 设置应用是否处于多任务模式下
     * */
    fun supportMultiProcess(isMultiProcess: Boolean): YOUEAdManager{
        this.isMultiProcess = isMultiProcess
        return this
    }
}
