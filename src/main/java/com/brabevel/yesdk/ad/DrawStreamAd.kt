/*
 * Loads a draw-style stream ad whose platform and slot id a server picks, with platform 1 sent to
 * one controller and 9 to the other. A caller first passes an Activity and placement to
 * setDrawStreamConfig, then calls loadDrawStreamAd with a listener. Loading first replays the
 * platform and id cached in shared preferences, then always asks the server again. The server's
 * reply is loaded only when nothing was shown from cache or a platform failure is being retried,
 * and the reply is cached for the next load. Network and platform failures share one retry counter
 * and reach the listener once retries run out.
 */
package com.brabevel.yesdk.ad

import android.app.Activity

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.DrawStreamMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYDrawStreamProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.ks.KuaiSDrawStreamLoader
import com.brabevel.yesdk.comm.platform.csj.TTDrawStreamController
import com.brabevel.yesdk.listener.StreamAdListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

/**
 * Desc: 信息流广告(服务端控制广告平台的版本)
 */
class DrawStreamAd {

    private val tag = "draw native streamAds"
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    private lateinit var mAdListener: StreamAdListener // 回调信息
    private var isSetConfig: Boolean = false // 是否设置了 Config 信息
    /**
     * Recreated by each loadDrawStreamAd, so the lazily built controllers are configured again for
     * every load.
     */
    private var mHolder: ControllerHolder? = null

    /**
     * With 2, failures while retryCount is 0 or 1 start a retry; the third failure goes to the
     * listener.
     */
    private var retryFrequency: Int = 2  //失败时最大重试次数
    /**
     * Shared by server-request failures and platform errors, and reset only by loadDrawStreamAd.
     */
    private var retryCount = 0

    /**
     * 持有多平台的 DrawStream
     * (懒加载模式，用到哪个平台的 才进行懒加载 加载平台SDK 节省性能)
     */
    private class ControllerHolder {
        // 穿山甲平台信息流
        val mTTDrawStream: YYDrawStreamProxy by lazy {
            // Built on first access only; loadTT checks whether that has happened before
            // configuring it.
            TTDrawStreamController()
        }

        // 快手平台信息流
        val mKSDrawStream: YYDrawStreamProxy by lazy {
            KuaiSDrawStreamLoader()
        }
    }

    /**
     * 配置信息流广告
     * @param context Activity
     * @param config  UEAdPlacement
     */
    fun setDrawStreamConfig(context: Activity, config: AdPlacement): DrawStreamAd {

        mContext = context
        mConfig = config
        // loadDrawStreamAd checks this flag, because the lateinit context and placement stay unset
        // until this method runs.
        isSetConfig = true
        return this
    }

    /**
     * 加载信息流广告
     * @param listener UEStreamAdListener
     */
    fun loadDrawStreamAd(listener: StreamAdListener) {
        EffectiveConfirm.confirm(isSetConfig,
                "UEAds:  Please invoke the Method 'setDrawStreamConfig' First!! ")
        // 保存 回调信息
        this.mAdListener = listener
        retryCount = 0
        mHolder = ControllerHolder()
        showDrawStreamAd()
    }

    /**
     * 校验服务端配置广告平台是否有效
     * @param errorP Int
     * @param block Function2<Int, String, Unit>
     */
    private fun checkPlatform(errorP: Int = 0, block: (Int, String) -> Unit) {
        // The request body needs the placement id.
        EffectiveConfirm.confirm(mConfig.adID,
                "广告位id不能为空")
        UERepository.getObject("POST",
                when ("6") {
                    "6" -> "ad/api/draw_info_stream"
                    else -> ""
                } , HashMap<String, String>().apply {
            // The !! throws if nothing is stored under ye_id.
            put("app_id", UESpUtils.getString(mContext,
                    "ye_id")!!)
            put("ad_id", mConfig.adID)
            // A nonzero errorP is the platform that just failed, sent so the server can pick with
            // that failure known.
            if (errorP != 0) {
                put("last_platform", errorP.toString())
            }
            put("speplat", "ksqw")
            put("sv", "5")
            put("package_name", AppUtils.getPackageName(mContext))
            put("app_type", "Android")
            put("ad_type", "6")
        } , DrawStreamMode::class.java,
                object : UENetworkResult<DrawStreamMode>() {
                    override fun onFailed(errorCode: Int, e: Exception?) {
                        UELogger.e( tag +" request failed!! See: errorCode: $errorCode}")
                        // The retry is asynchronous, so the counter is raised after starting it;
                        // with retryFrequency 2 this branch runs at most twice per load.
                        if (retryCount < retryFrequency) {
                            UELogger.w("Server Exception: $errorCode, retrying Count-${retryCount}")
                            refreshAd(errorP)
                            retryCount++
                        } else {
                            // 第一次加载失败
                            if (UESpUtils.getInt(mContext,
                                    "draw_stream_last_platform") == 0 || errorP != 0) {
                                // Errors reach the listener only when no cached ad was started or
                                // a platform failure is being retried; otherwise the ad started
                                // from cache in showDrawStreamAd stands.
                                mAdListener.onError(errorCode,
                                        "出现网络问题")
                            }
                        }
                        e?.printStackTrace()
                    }

                    override fun onSuccess(result: DrawStreamMode?) {
                        // Only code 1 with data counts as success; anything else, a null result
                        // included, is reported without a retry.
                        if (result?.code == 1 && result.data != null) {
                            UELogger.i(tag + " request succeed," + "Next ${result.data.platform}")
                            // 请求广告位成功
                            block.invoke(result.data.platform,
                                    result.data.ad_id)
                        } else {
                            UELogger.w("$tag AdPlacement Exception: ${result?.code}" +
                                    " msg:${result?.msg} Start retry Num-$retryCount")
                            if (UESpUtils.getInt(mContext,
                                    "draw_stream_last_platform") == 0 || errorP != 0) {
                                mAdListener.onError(result?.code,
                                        result?.msg)
                            }
                        }
                    }
                })
    }

    /**
     * 负责信息流广告的应用层异常回调
     * @return YYDrawStreamProxy.UEEventListener
     */
    private fun bindEventListener(): YYDrawStreamProxy.UEEventListener = object :
            YYDrawStreamProxy.UEEventListener {
        // code is the platform that failed; passing it to refreshAd sends it as last_platform and
        // forces the server's next choice to load.
        override fun onError(code: Int, errorCode: Int?, msg: String?) {
            if (retryCount < retryFrequency) {
                UELogger.i("$tag retrying, $retryCount")
                refreshAd(code)
                retryCount++
            } else {
                // 第一次加载失败
                mAdListener.onError(errorCode, msg)
            }
        }
    }

    /**
     * 按平台加载广告
     * @param platform Int
     * @param id String
     */
    private fun loadAD(platform: Int, id: String) {
        // Only 1 and 9 map to controllers, matching the cases in showDrawStreamAd and refreshAd.
        when (platform) {
            1 -> loadTT(id)
            9 -> loadKS(id)
            else -> {
                mAdListener.onError(getErrorCode(YYError.D_STM_UNKNOWN_PLATFORM),
                        "未知的广告平台-${platform},可能是sdk版本过低或者其他情况,如有疑问,请联系云帆相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }

    }



    private fun refreshAd(errorP: Int = 0) {
        // The block runs only after a successful server reply, so failures never touch the cache.
        checkPlatform(errorP) { platform, id ->
            // 第一次加载 或者 有上次加载缓存, 错误的时候上报了平台 值 不为 0 ,就是有错误
            if (UESpUtils.getInt(mContext,
                    "draw_stream_last_platform") == 0 || errorP != 0) {
                // Example: platform 9 was cached and started at load time with errorP 0, so this
                // reply is only stored; after a platform 9 error, errorP is 9 and the reply loads.
                loadAD(platform, id)
            }
            //  保存平台信息
            // An unknown platform is not cached, so the next load still asks the server.
            if (platform == 1 || platform == 9)
                UESpUtils.saveInt(mContext,
                        "draw_stream_last_platform", platform)
            // 保存广告位
            when (platform) {
                1 -> {
                    UESpUtils.saveString(mContext,
                            "csj_draw_stream_id", id)
                }
                9 -> {
                    UESpUtils.saveString(mContext,
                            "ks_draw_stream_id", id)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR,Unknown Platform!! Cannot save")
                }
            }
        }
    }

    /**
     * 显示信息流广告
     */
    private fun showDrawStreamAd() {
        // A stored value of 0 is treated as no cache.
        val last = UESpUtils.getInt(mContext, "draw_stream_last_platform")
        when (last) {
            1 -> {
                // A missing or blank cached id clears the cached platform, so refreshAd below
                // loads the ad.
                val cachedId = UESpUtils.getString(mContext, "csj_draw_stream_id")
                if (cachedId != null && cachedId.isNotBlank()) {
                    loadTT(cachedId)
                } else {
                    UESpUtils.saveInt(mContext, "draw_stream_last_platform", 0)
                }
            }
            9 -> {
                val cachedId = UESpUtils.getString(mContext, "ks_draw_stream_id")
                if (cachedId != null && cachedId.isNotBlank()) {
                    loadKS(cachedId)
                } else {
                    UESpUtils.saveInt(mContext, "draw_stream_last_platform", 0)
                }
            }
            0 -> {
                UELogger.i("$tag No Caches, Start request Ad")
            }
            else -> {
                // An unrecognised cached value is reported but left in place; the server request
                // below still runs and, if it returns 1 or 9, overwrites the cache for the next
                // load.
                mAdListener.onError(getErrorCode(YYError.D_STM_UNKNOWN_PLATFORM),
                        "未知的广告平台-${last},可能是sdk版本过低或者其他情况,如有疑问,请联系云帆相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs in every case, so the server's current choice is fetched even when a cached ad was
        // just started.
        refreshAd()
    }

    /**
     * 服务端配置的平台是穿山甲，加载穿山甲信息流广告
     */
    private fun loadTT(id: String) {

        // mHolder is null only before the first loadDrawStreamAd, and then nothing loads.
        mHolder?.apply {
            // setConfig must come before the first load; reading mTTDrawStream creates it, so this
            // check has to come first.
            if (!this::mTTDrawStream.isInitialized()) {
                mTTDrawStream.setConfig(mContext,
                        mConfig,
                        mAdListener,
                        bindEventListener())
            }
            this.mTTDrawStream.load(id)
        }
    }

    /**
     * 服务端配置的平台是快手，加载快手信息流广告
     */
    private fun loadKS(id: String) {
        mHolder?.apply {
            // Same order as loadTT: configure once per holder, then load the given id.
            if (!this::mKSDrawStream.isInitialized()) {
                mKSDrawStream.setConfig(mContext,
                        mConfig,
                        mAdListener,
                        bindEventListener())
            }
            this.mKSDrawStream.load(id)
        }
    }

}
