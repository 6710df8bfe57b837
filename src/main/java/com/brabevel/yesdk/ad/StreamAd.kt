/*
 * Loads a stream ad by asking a server which ad platform and platform id to use, then handing that
 * id to one of three platform controllers. A load first tries the platform and id cached in shared
 * preferences from the last server answer, and then always calls the server. The server's answer
 * is loaded at once only when nothing usable was cached, or when the call is a retry after a
 * platform error; otherwise it is only cached for the next load. Network failures and controller
 * errors retry through refreshAd, passing the failing platform, until retryCount reaches
 * retryFrequency, and then go to the listener. setStreamConfig must be called before loadStreamAd.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.StreamMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.csj.TTStreamController
import com.brabevel.yesdk.comm.platform.gdt.TXStreamController
import com.brabevel.yesdk.comm.platform.ks.KuaiSStreamLoader
import com.brabevel.yesdk.listener.StreamAdListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

class StreamAd {

    private val tag = "native streamAds"
    /**
     * Set only by setStreamConfig; loadStreamAd checks it through EffectiveConfirm before the
     * lateinit mContext and mConfig are read.
     */
    private var isSetConfig = false
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    /**
     * A new holder is made on each loadStreamAd, so each load gets its own lazily created
     * controllers.
     */
    private var mHolder: ControllerHolder? = null
    /**
     * Shared by network retries and controller-error retries and only ever incremented, so the
     * budget of retryFrequency retries counts across every load on this instance.
     */
    private var retryCount = 0
    private var retryFrequency = 3 //stream_ads 默认重试频率
    private lateinit var mAdListener: StreamAdListener

    fun setStreamConfig(context: Activity, config: AdPlacement): StreamAd {
        mContext = context
        mConfig = config
        isSetConfig = true
        return this
    }

    fun loadStreamAd(listener: StreamAdListener) {
        EffectiveConfirm.confirm(isSetConfig, "Please Invoke the Method 'setConfig()' before loadAd()")
        mAdListener = listener
        mHolder = ControllerHolder()
        showStreamAd()
    }

    private fun showStreamAd() {
        // A stored platform of 0 means no earlier server answer has been cached. Any other value
        // makes this load use the cached id at once, without waiting for the server. A missing or
        // blank cached id clears the cached platform, so refreshAd below loads the ad.
        when (val lastPlatform = UESpUtils.getInt(mContext, "stream_last_platform")) {
            0 -> { //第一次进来,等于0
                UELogger.i("$tag No Caches Start request Ad")
            }
            1 -> {
                val mID = UESpUtils.getString(mContext, "csj_stream_id")
                if (mID != null && mID.isNotBlank()) loadTT(mID)
                else UESpUtils.saveInt(mContext, "stream_last_platform", 0)
            }
            2 -> {
                val mID = UESpUtils.getString(mContext, "gdt_stream_id")
                if (mID != null && mID.isNotBlank()) loadTX(mID)
                else UESpUtils.saveInt(mContext, "stream_last_platform", 0)
            }
            9 -> {
                val mID = UESpUtils.getString(mContext, "ks_stream_id")
                if (mID != null && mID.isNotBlank()) loadKS(mID)
                else UESpUtils.saveInt(mContext, "stream_last_platform", 0)
            }
            else -> {
                // An unknown stored value reports an error, but refreshAd below still runs and can
                // load the server's answer, because the condition in refreshAd sees the stored
                // value as non-zero.
                mAdListener.onError(
                    YYError.STM_UNKNOWN_PLATFORM.getErrorCode(),
                    "未知的广告平台-$lastPlatform," +
                            "可能是当前版本不是最新或者其它原因,如有疑问,请联系游易相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Always called with error_platform 0. Example: a stored platform of 2 with a saved id
        // calls loadTX at once; the server's answer then updates the cache but is not loaded,
        // because the stored platform is not 0.
        refreshAd()
    }

    /**
     * 1.检测是否适宜下一次瀑布流请求
     * 2.如果上次请求已经将数据缓存到本地，那直接获取ID就行
     * @param error_platform 前一次哪个平台出错了、用于三方确认是否过期
     */
    private fun refreshAd(error_platform: Int = 0) {
        // The block runs only when the server answers with code 1 and non-null data.
        checkPlatform(error_platform) { platform, platform_ad_id ->
            if (UESpUtils.getInt(mContext, "stream_last_platform") == 0
                || error_platform != 0
            )
                // With no error and a cached platform, that cached ad was already loaded in
                // showStreamAd, so loading here would start a second load; a retry after an error
                // always loads the new answer.
                loadAD(platform, platform_ad_id)
            // Saved after every successful answer with a known platform, so the next showStreamAd
            // starts from this platform and id. Codes are 1 for csj, 2 for gdt and 9 for ks.
            if (platform == 1 || platform == 2 || platform == 9)
                UESpUtils.saveInt(mContext, "stream_last_platform", platform)
            // The id is cached under a per-platform key, matching the keys that showStreamAd
            // reads.
            when (platform) {
                1 -> UESpUtils.saveString(mContext, "csj_stream_id", platform_ad_id)
                2 -> UESpUtils.saveString(mContext, "gdt_stream_id", platform_ad_id)
                9 -> UESpUtils.saveString(mContext, "ks_stream_id", platform_ad_id)
                else -> UELogger.e("$tag Somethings ERROR,Unknown Platform!! Cannot save")
            }
        }
    }

    /**
     * 调用加载广告
     */
    private fun loadAD(platform: Int, adID: String) {
        when (platform) {
            1 -> loadTT(adID)
            2 -> loadTX(adID)
            9 -> loadKS(adID)
            else -> {
                mAdListener.onError(
                    YYError.STM_UNKNOWN_PLATFORM.getErrorCode(),
                    "未知的广告平台-$platform," +
                            "可能是当前版本不是最新或者其它原因,如有疑问,请联系游易相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     * 三方请求是否成功，成功后再继续操作
     * @param block (platform, ad_id)
     */
    private fun checkPlatform(
        error_platform: Int = 0,
        block: (Int, String) -> Unit
    ) {
        // An empty placement id stops the request here, before any network call.
        EffectiveConfirm.confirm(mConfig.adID, "广告位id不能为空")
        UERepository.getObject(
            "POST", "ad/api/stream", HashMap<String, String>().apply {
                // The ye_id preference must already be stored; a null value throws at the non-null
                // assertion.
                put("app_id", UESpUtils.getString(mContext, "ye_id")!!)
                put("ad_id", mConfig.adID)
                //默认上一次保存的平台为强平台，最开始的那次，不传
                if (error_platform != 0) put("last_platform", error_platform.toString())
                put("speplat", "ksqw")//平台白名单
                put("sv", "5")//sdk版本
                put("package_name", AppUtils.getPackageName(mContext))//包名
                put("app_type", "Android")//手机应用类型
                put("ad_type", "4")
            }, StreamMode::class.java, object : UENetworkResult<StreamMode>() {
                override fun onSuccess(result: StreamMode?) {
                    if (result?.code == 1 && result.data != null) {
                        UELogger.i(
                            "$tag request succeed,Next " +
                                    "${result.data.platform}"
                        )
                        block(result.data.platform, result.data.ad_id)
                    } else {
                        UELogger.w(
                            "$tag AdPlacement Exception: " +
                                    "${result?.code} msg:${result?.msg} Start retrying, Count-${retryCount}"
                        )
                        //网络请求失败后，如果缓存池中没数据、很可能是首次请求，如果已经有了数据，说明不是首次请求,即使出错，也不影响操作
                        if (UESpUtils.getInt(
                                mContext,
                                "stream_last_platform"
                            ) == 0
                            || error_platform != 0
                        ) {
                            // The error reaches the listener only under the same condition that
                            // lets refreshAd load an answer, so a load already served from the
                            // cache is not reported as failed.
                            mAdListener.onError(result?.code, result?.msg)
                        }
                    }
                }

                override fun onFailed(errorCode: Int, e: Exception?) {
                    UELogger.e("$tag request failed!! " +
                            "See: ${"errorCode: $errorCode}"}")
                    // Example with retryFrequency 3: retries run while retryCount is 0, 1 and 2,
                    // and on the fourth failure the error goes to the listener. error_platform is
                    // passed on unchanged, so the retry keeps the same load rule.
                    if (retryCount < retryFrequency) {
                        UELogger.w(
                            "Server Exception: ${"$errorCode"},retrying, " +
                                    "Count-$retryCount"
                        )
                        refreshAd(error_platform)
                        retryCount++
                    } else if (UESpUtils.getInt(mContext, "stream_last_platform") == 0
                        || error_platform != 0
                    )
                        mAdListener.onError(errorCode, "出现网络问题")
                    e?.printStackTrace()
                }
            })

    }

    private fun loadTX(id: String) {
        mHolder?.apply {
            // Before load, the controller is given the context, placement, listener and an event
            // listener from bindEventListener, guarded by the isInitialized check, so its errors
            // return to this class.
            if (!::mTXStream.isInitialized) mTXStream.setConfig(
                mContext, mConfig, mAdListener, bindEventListener()
            )
            mTXStream.load(id)
        }
    }

    private fun loadTT(id: String) {
        mHolder?.apply {
            if (!::mTTStream.isInitialized) mTTStream.setConfig(
                mContext, mConfig, mAdListener, bindEventListener()
            )
            mTTStream.load(id)
        }
    }

    private fun loadKS(id: String) {
        mHolder?.apply {
            if (!::mKSStream.isInitialized) mKSStream.setConfig(
                mContext, mConfig, mAdListener, bindEventListener()
            )
            mKSStream.load(id)
        }
    }

    /**
     * Controller errors come back here with p, the failing platform. refreshAd(p) sends p as
     * last_platform, and because p is non-zero the next answer is loaded at once.
     */
    private fun bindEventListener(): YYStreamProxy.UEEventListener =
        object : YYStreamProxy.UEEventListener {

            override fun onError(
                p: Int, code: Int?, message: String?
            ) {
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAd(p)
                    retryCount++
                } else
                    mAdListener.onError(code, message)
            }
        }

    /**
     * Each controller is built by lazy on first access, so only the platforms actually used in a
     * load are created.
     */
    private class ControllerHolder {
        val mTTStream: YYStreamProxy by lazy { TTStreamController() }
        val mTXStream: YYStreamProxy by lazy { TXStreamController() }
        val mKSStream: YYStreamProxy by lazy { KuaiSStreamLoader() }
    }
}
