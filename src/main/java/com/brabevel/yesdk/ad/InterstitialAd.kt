/*
 * Loads and shows interstitial ads through one of several platform controllers that the server
 * chooses. After setInterstitialAdConfig stores the Activity and placement, loadInterstitialAd
 * resets the per-load state. It then loads the platform and ad id cached in UESpUtils by an
 * earlier request, and posts to the server for the current choice, which is cached for the next
 * load. A fresh ControllerHolder per load creates controllers lazily, and show and destroy reach
 * the controllers created under the current holder. Controller errors and network failures share
 * one retry counter, and each retry refetches with the failing platform reported.
 */
package com.brabevel.yesdk.ad

import android.app.Activity

import com.qq.e.ads.cfg.VideoOption
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.InterstitialAdMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.bd.BDInterstitialController
import com.brabevel.yesdk.comm.platform.csj.TTInterstitialController
import com.brabevel.yesdk.comm.platform.gdt.TXInterstitialController
import com.brabevel.yesdk.comm.platform.imb.IMBInterstitialController
import com.brabevel.yesdk.comm.platform.ks.KuaiSInterstitialLoader
import com.brabevel.yesdk.listener.InterstitialAdListener
import com.brabevel.yesdk.listener.InterstitialMediaListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

class InterstitialAd {
    private val tag = "interstitialAds"
    /**
     * Set only by setInterstitialAdConfig. Every load, cache read and request reads these, so that
     * call must come before loadInterstitialAd.
     */
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    /**
     * Assigned on each loadInterstitialAd. Controllers receive it through setConfig, and the error
     * paths here call it directly.
     */
    private lateinit var mInterstitialListener: InterstitialAdListener
    /**
     * Null before the first load and after destroy. While it is null, show and the load helpers do
     * nothing, so a server callback that runs after destroy loads no controller.
     */
    private var mHolder: ControllerHolder? = null

    /**
     * Checked by both loadInterstitialAd overloads before anything reads mConfig or mContext.
     */
    private var isSetConfig = false

    /**
     * Shared by the load-error path in bindEventListener and the network-failure path in onFailed.
     * loadInterstitialAd resets it, so each load gets at most retryFrequency (2) refetches in
     * total.
     */
    private var retryCount = 0
    private var retryFrequency = 2

    /***
     * 绑定控制器内部专用事件监听器，主要监听错误信息
     */
    private val bindEventListener: YYInterstitialProxy.UEInternalEventListener
        get() = object : YYInterstitialProxy.UEInternalEventListener {
            // errorP is the platform code of the failing controller. Passing it on sends
            // last_platform and, since it is nonzero, makes the refetch load whatever platform the
            // server returns. Example: with the count at 0 and then 1, two errors refetch; the
            // third reports code and msg to the app.
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAdInfo(errorP)
                    retryCount++
                } else {
                    mInterstitialListener.onError(code, msg)
                }
            }
        }

    /**
     * Holds one lazily created controller per platform code, as loadAD maps them: 1 TT, 2 TX, 4
     * BD, 8 IMB, 9 KS. Nothing is created until a load helper first touches a property.
     */
    private class ControllerHolder {
        val mTTInterstitial: YYInterstitialProxy by lazy {
            TTInterstitialController()
        }
        val mTXInterstitial: YYInterstitialProxy by lazy {
            TXInterstitialController()
        }
        val mBDInterstitial: YYInterstitialProxy by lazy {
            BDInterstitialController()
        }
        val mIMBInterstitial: YYInterstitialProxy by lazy {
            IMBInterstitialController()
        }
        val mKSInterstitial: YYInterstitialProxy by lazy {
            KuaiSInterstitialLoader()
        }

        /**
         * 展示广告，调用所有已初始化控制器的show
         */
        fun show() {
            // The isInitialized guard keeps this from touching, and so lazily creating, a
            // controller that was never loaded. If a retry switched platforms, more than one
            // controller can receive show.
            if (::mTTInterstitial.isInitialized) mTTInterstitial.show()
            if (::mBDInterstitial.isInitialized) mBDInterstitial.show()
            if (::mTXInterstitial.isInitialized) mTXInterstitial.show()
            if (::mIMBInterstitial.isInitialized) mIMBInterstitial.show()
            if (::mKSInterstitial.isInitialized) mKSInterstitial.show()
        }

        fun destroy() {
            if (::mTTInterstitial.isInitialized) {
                mTTInterstitial.destroy()
                UELogger.i("Module C-interstitialAds destroyed")
            }
            if (::mTXInterstitial.isInitialized) {
                mTXInterstitial.destroy()
                UELogger.i("Module G-interstitialAds destroyed")
            }
            if (::mBDInterstitial.isInitialized) {
                mBDInterstitial.destroy()
                UELogger.i("Module BD-interstitialAds destroyed")
            }
            if (::mIMBInterstitial.isInitialized) {
                mIMBInterstitial.destroy()
                UELogger.i("Module IMB-interstitialAds destroyed")
            }
            if (::mKSInterstitial.isInitialized) {
                mKSInterstitial.destroy()
                UELogger.i("Module KS-interstitialAds destroyed")
            }
        }
    }

    /**
     * 请求插屏广告信息,回调中返回广告平台及广告位id
     */
    private fun getCheckInterstitialAd(errorP: Int = 0, block: (platform: Int, adId: String) -> Unit) {
        // Builds the POST form for the placement. The server's platform code and platform-side ad
        // id reach block only on a response with code 1 and non-null data. An errorP of 0 means a
        // normal refresh rather than a retry.
        with(mConfig) {
            EffectiveConfirm.confirm(adID, "插屏广告位id为空，请先填写广告位ID!!")

            val adType = "2"
            val params = HashMap<String, String>()
            // !! throws a NullPointerException if no value is stored under ye_id.
            params["app_id"] = UESpUtils.getString(this@InterstitialAd.mContext, "ye_id")!!
            params["ad_id"] = adID
            // 上次出错的平台
            if (errorP != 0) params["last_platform"] = errorP.toString()
            params["speplat"] = "ksqw"
            params["sv"] = "5"
            params["package_name"] = AppUtils.getPackageName(this@InterstitialAd.mContext)
            params["app_type"] = "Android"
            params["ad_type"] = adType
            // adType is fixed to "2" just above, so the endpoint is always ad/api/screen.
            val link = when (adType) {
                "2" -> "ad/api/screen"
                else -> ""
            }

            UERepository.getObject("POST",
                    link,
                    params,
                    InterstitialAdMode::class.java, object : UENetworkResult<InterstitialAdMode>() {
                override fun onSuccess(result: InterstitialAdMode?) {
                    if (result != null && result.code == 1 && result.data != null) {
                        UELogger.i("$tag request succeed,Next ${result.data.platform}")
                        block.invoke(result.data.platform, result.data.ad_id)
                    } else {
                        UELogger.w(tag + " AdPlacement Exception: ${result?.code} msg:${result?.msg}")
                        // An unusable response is reported only when no platform is cached or this
                        // was a retry. Otherwise the cached controller that showInterstitialAd
                        // loaded is already serving this load.
                        if (UESpUtils.getInt(this@InterstitialAd.mContext, "interstitial_last_platform") == 0 || errorP != 0) {
                            mInterstitialListener.onError(result?.code, result?.msg)
                        }
                    }
                }

                override fun onFailed(errorCode: Int, e: Exception?) {
                    UELogger.e("$tag request failed!! See: errorCode: $errorCode")
                    // Shares the counter with the controller error path, so one controller error
                    // plus one network failure use up both retries.
                    if (retryCount < retryFrequency) {
                        UELogger.w("Server Exception: $errorCode Start retry Num-$retryCount")
                        refreshAdInfo(errorP)
                        retryCount++
                    } else if (UESpUtils.getInt(this@InterstitialAd.mContext, "interstitial_last_platform") == 0 || errorP != 0) {
                        mInterstitialListener.onError(errorCode, "出现网络问题")
                    }
                    e?.printStackTrace()
                }
            })
        }
    }

    /**
     * 更新广告信息并保存到本地
     */
    private fun refreshAdInfo(errorP: Int = 0) {
        // The cached platform is read before it is overwritten below. That order lets a load with
        // no cache (value 0) load the server's choice now, while other plain refreshes only update
        // the cache. Example: cache 2, errorP 0, server answers 9: nothing loads now, and 9 and
        // its id are saved for the next loadInterstitialAd.
        getCheckInterstitialAd(errorP) { platform, adId ->
            if (UESpUtils.getInt(mContext, "interstitial_last_platform") == 0 || errorP != 0) loadAD(platform, adId)
            // An unknown platform is not cached, so the next load still asks the server.
            if (platform in intArrayOf(1, 2, 4, 8, 9))
                UESpUtils.saveInt(mContext, "interstitial_last_platform", platform)
            // Each platform keeps its own id key, which showInterstitialAd reads back with the
            // same mapping.
            when (platform) {
                1 -> UESpUtils.saveString(mContext, "csj_interstitial_id", adId)
                2 -> UESpUtils.saveString(mContext, "gdt_interstitial_id", adId)
                4 -> UESpUtils.saveString(mContext, "baidu_interstitial_id", adId)
                8 -> UESpUtils.saveString(mContext, "imb_interstitial_id", adId)
                9 -> UESpUtils.saveString(mContext, "ks_interstitial_id", adId)
                else -> UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
            }
        }
    }

    private fun showInterstitialAd() {
        // Case 0 loads nothing here and relies on refreshAdInfo below to load once the server
        // answers. The !! reads expect the id to have been saved together with its platform code,
        // as refreshAdInfo does.
        val platform = UESpUtils.getInt(mContext, "interstitial_last_platform")
        when (platform) {
            0 -> UELogger.i("$tag No Caches Start request Ad")
            1 -> loadTT(UESpUtils.getString(mContext, "csj_interstitial_id")!!)
            2 -> loadTX(UESpUtils.getString(mContext, "gdt_interstitial_id")!!)
            4 -> loadBD(UESpUtils.getString(mContext, "baidu_interstitial_id")!!)
            8 -> loadIMB(UESpUtils.getString(mContext, "imb_interstitial_id")!!)
            9 -> loadKS(UESpUtils.getString(mContext, "ks_interstitial_id")!!)
            else -> {
                // A cached code outside the five known ones reports an error but still falls
                // through to refreshAdInfo. With a nonzero cache and errorP 0, that refresh loads
                // nothing now, but it can replace the cache for the next load.
                mInterstitialListener.onError(getErrorCode(YYError.INTS_UNKNOWN_PLATFORM),
                        "未知的广告平台-" + platform + ",可能是sdk版本过低或者其他情况,如有疑问,请联系游易相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs on every load, including one already served from the cache, so the cached platform
        // and id follow the server.
        refreshAdInfo()
    }

    /**
     * 加载插屏广告
     * params: VideoOption setting
     * params: InterstitialAdListener listener
     */
    @Deprecated(message = "Deprecated: this method will delete on next version upgrade")
    fun loadInterstitialAd(
            option: VideoOption, interstitialListener: InterstitialAdListener
    ) {
        // Runs the same config check, then delegates to the listener-only overload.
        EffectiveConfirm.confirm(isSetConfig, "UEAds:  Please Invoke the Method 'BannerConfig' First!! ")
        loadInterstitialAd(interstitialListener)
    }

    /**
     * 加载插屏广告
     * params: InterstitialAdListener listener
     */
    fun loadInterstitialAd(interstitialListener: InterstitialAdListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds:  Please Invoke the Method 'BannerConfig' First!! ")
        mInterstitialListener = interstitialListener
        with(UESpUtils) {
            with(mConfig) {
                // 方向改变时清除缓存的平台
                when (getInt(mContext, "interstitial_last_orientation")) {
                    // A stored 1 means the last load was vertical and 2 horizontal. A mismatch
                    // with mConfig.vertical resets the cached platform to 0, so this load waits
                    // for the server instead of reusing the other orientation's platform. Any
                    // other stored value changes nothing.
                    1 -> {
                        if (!vertical) saveInt(mContext, "interstitial_last_platform", 0)
                    }
                    2 -> {
                        if (vertical) saveInt(mContext, "interstitial_last_platform", 0)
                    }
                    else -> { /*no op*/
                    }
                }
                when (vertical) {
                    true -> saveInt(mContext, "interstitial_last_orientation", 1)
                    false -> saveInt(mContext, "interstitial_last_orientation", 2)
                }
            }
        }
        // The previous holder's controllers are destroyed before a fresh holder is made, so show
        // after this load reaches only controllers created by it.
        mHolder?.destroy()
        mHolder = ControllerHolder()
        retryCount = 0
        showInterstitialAd()
    }

    /**
     * 加载控制器
     * params: platform
     * params: id
     */
    private fun loadAD(platform: Int, id: String) {
        // Unlike showInterstitialAd, this takes the id straight from the server response rather
        // than from the cache.
        when (platform) {
            1 -> loadTT(id)
            2 -> loadTX(id)
            4 -> loadBD(id)
            8 -> loadIMB(id)
            9 -> loadKS(id)
            else -> {
                mInterstitialListener.onError(getErrorCode(YYError.INTS_UNKNOWN_PLATFORM),
                        "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系游易相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     * 设置广告配置文件
     * params: mPosId
     * params: isVertical
     * params: minVideoDuration
     * params: maxVideoDuration
     */
    @Deprecated(message = "Deprecated")
    fun setInterstitialAdConfig(context: Activity,
                                posId: String,
                                isVertical: Boolean,
                                minVideoDuration: Int,
                                maxVideoDuration: Int) {
        // Builds an AdPlacement from the separate values and delegates to the other overload.
        setInterstitialAdConfig(
                context, AdPlacement.Builder()
                .setAdId(posId)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .isVertical(isVertical)
                .build())
    }

    /**
     * 设置广告配置文件
     * params: config
     */
    fun setInterstitialAdConfig(context: Activity, config: AdPlacement): InterstitialAd {
        // Only stores the values; nothing loads until loadInterstitialAd. Returns this for
        // chaining.
        mContext = context
        mConfig = config
        isSetConfig = true
        return this
    }

    /**
     * 加载联盟B
     * params: id
     */
    private fun loadBD(id: String) {
        // Reading mBDInterstitial through lazy creates the controller. setConfig therefore runs
        // only before the first loadAd within the current holder, and later loads on the same
        // platform reuse the configured controller with a new id.
        mHolder?.apply {
            if (!this::mBDInterstitial.isInitialized) {
                mBDInterstitial.setConfig(mContext, mConfig, mInterstitialListener, bindEventListener)
            }
            mBDInterstitial.loadAd(id)
        }
    }

    /**
     * 加载 IMB
     * params: id
     */
    private fun loadIMB(id: String) {
        // Same pattern as loadBD for platform 8.
        mHolder?.apply {
            if (!this::mIMBInterstitial.isInitialized) {
                mIMBInterstitial.setConfig(mContext, mConfig, mInterstitialListener, bindEventListener)
            }
            mIMBInterstitial.loadAd(id)
        }
    }

    /**
     * 加载KS
     * params: id
     */
    private fun loadKS(id: String) {
        // Same pattern as loadBD for platform 9.
        mHolder?.apply {
            if (!this::mKSInterstitial.isInitialized) {
                mKSInterstitial.setConfig(mContext, mConfig, mInterstitialListener, bindEventListener)
            }
            mKSInterstitial.loadAd(id)
        }
    }

    /**
     * 加载 穿山甲
     * params: id
     */
    private fun loadTT(id: String) {
        // Same pattern as loadBD for platform 1.
        mHolder?.apply {
            if (!this::mTTInterstitial.isInitialized) {
                mTTInterstitial.setConfig(mContext, mConfig, mInterstitialListener, bindEventListener)
            }
            mTTInterstitial.loadAd(id)
        }
    }

    /**
     * 加载腾讯
     * params: id
     */
    private fun loadTX(id: String) {
        // Same pattern as loadBD for platform 2.
        mHolder?.apply {
            if (!this::mTXInterstitial.isInitialized) {
                mTXInterstitial.setConfig(mContext, mConfig, mInterstitialListener, bindEventListener)
            }
            mTXInterstitial.loadAd(id)
        }
    }

    /**
     * 设置 下载APP 对话框
     * params: downloadListener
     */
    @Deprecated(message = "deprecated")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
        // Takes effect only when the TX controller already exists in the current holder, which
        // means after a load that chose platform 2. A later loadInterstitialAd creates a new TX
        // controller that has not received this listener.
        mHolder?.apply {
            if (this::mTXInterstitial.isInitialized) mTXInterstitial.setDownloadConfirmListener(downloadListener)
        }
    }

    /**
     * 设置视频监听回调
     * params: interstitialMediaListener
     */
    @Deprecated(message = "deprecated")
    fun setMediaListener(interstitialMediaListener: InterstitialMediaListener) {
        // Same condition as setDownloadConfirmListener: only a TX controller already created under
        // the current holder gets the listener.
        mHolder?.apply {
            if (this::mTXInterstitial.isInitialized) mTXInterstitial.setMediaListener(interstitialMediaListener)
        }
    }

    /**
     * 展示广告
     */
    fun show() {
        // Inside apply, show resolves to the holder's show, so it shows whatever the current
        // holder has created. Before any load or after destroy it does nothing.
        mHolder?.apply {
            show()
        }
    }

    /**
     * 释放所有广告
     */
    fun destroy() {
        // Clearing mHolder makes show and the load helpers do nothing until the next
        // loadInterstitialAd. The platform and ids cached in UESpUtils are kept.
        mHolder?.destroy()
        mHolder = null
    }

}
