/*
 * Picks and shows a splash ad through one of several ad-network controllers, choosing the platform
 * from a server response that is cached in shared preferences between launches. setSplashConfig
 * stores the activity and placement. loadSplashAd then builds a fresh ControllerHolder and calls
 * showAD, which starts the controller cached from the previous launch and then asks the server for
 * the current platform and ad id through refreshAdInfo and getCheckSplash. The answer is saved for
 * the next launch, and it is loaded at once only when nothing was cached or the request is a
 * retry. Controller errors and network failures share one retry counter before the SplashListener
 * is told.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import android.view.ViewGroup

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.SplashAdMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.bd.BDSplashController
import com.brabevel.yesdk.comm.platform.csj.TTSplashController
import com.brabevel.yesdk.comm.platform.gdt.TXSplashController
import com.brabevel.yesdk.comm.platform.imb.IMSplashController
import com.brabevel.yesdk.comm.platform.ks.KuaiSSplashLoader
import com.brabevel.yesdk.comm.platform.ow.OWSplashController
import com.brabevel.yesdk.comm.platform.yy.YYSplashController
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.SplashListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

import java.util.HashMap

/**
 * setSplashConfig must run before loadSplashAd, because every load path reads the lateinit fields
 * mContext and mAdConfig, and reading them earlier throws UninitializedPropertyAccessException.
 */
class SplashAd {

    //开屏广告监听
    private lateinit var mSplashAdListener: SplashListener

    // 各平台开屏控制器
    private var mHolder: ControllerHolder? = null
    private val tag = "splashAds"

    private lateinit var mContext: Activity

    private lateinit var mAdConfig: AdPlacement
    //是否已调用setSplashConfig
    private var isSetConfig: Boolean = false
    /**
     * Set by loadSplashAd and passed, with the ad id, to the startLoad call of whichever
     * controller runs.
     */
    private lateinit var mContainer: ViewGroup

    //失败后重试次数
    private var retryCount: Int = 0
    /**
     * With retryCount starting at 0, the first failure retries and the count becomes 1, the second
     * retries and it becomes 2, and the third reaches the listener. Controller errors and network
     * failures share this count, and loadSplashAd does not reset it.
     */
    private var retryFrequency: Int = 2

    /**
     * Each controller is created by lazy on first access, so only the platforms actually used in
     * this holder get built and configured.
     */
    private class ControllerHolder {
        val mCSplash: YYSplashProxy by lazy {
            TTSplashController()
        }
        val mGSplash: YYSplashProxy by lazy {
            TXSplashController()
        }
        val mBSplash: YYSplashProxy by lazy {
            BDSplashController()
        }
        val mYYSplash: YYSplashProxy by lazy {
            YYSplashController()
        }
        val mOWSplash: YYSplashProxy by lazy {
            OWSplashController()
        }
        val mIMBSplash: YYSplashProxy by lazy {
            IMSplashController()
        }

        val mKSSplash: YYSplashProxy by lazy {
            KuaiSSplashLoader()
        }


        /**
         * Only controllers reported as initialized are destroyed, so this check does not create an
         * unused controller just to destroy it.
         */
        fun destroy() {
            if (this::mCSplash.isInitialized()) {
                mCSplash.destroy()
                UELogger.i("Module C-splashAd destroyed")
            }
            if (this::mGSplash.isInitialized()) {
                mGSplash.destroy()
                UELogger.i("Module G-splashAd destroyed")
            }
            if (this::mBSplash.isInitialized()) {
                mBSplash.destroy()
                UELogger.i("Module B-splashAd destroyed")
            }
            if (this::mOWSplash.isInitialized()) {
                mOWSplash.destroy()
                UELogger.i("Module OW-splashAd destroyed")
            }

            if (this::mYYSplash.isInitialized()) {
                mYYSplash.destroy()
                UELogger.i("Module YY-splashAd destroyed")
            }

            if (this::mIMBSplash.isInitialized()) {
                mIMBSplash.destroy()
                UELogger.i("Module IM-splashAd destroyed")
            }
            if (this::mKSSplash.isInitialized()) {
                mKSSplash.destroy()
                UELogger.i("Module Ks-splashAd destroyed")
            }

        }
    }

    // holder 绑定监听
    private fun bindEventListener(): YYSplashProxy.UEInternalEventListener {
        return object : YYSplashProxy.UEInternalEventListener {
            /**
             * errorP is the platform code that failed. It is passed on to refreshAdInfo so the
             * retry request carries it as last_platform, and the retry's result is loaded even
             * when a platform is cached.
             */
            override fun onError(
                errorP: Int,
                code: Int?,
                msg: String?
            ) {
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAdInfo(errorP)
                    retryCount++
                } else {
                    // Retries are used up, so the controller's own code and message go to the app
                    // listener unchanged.
                    mSplashAdListener.onError(code, msg)
                }
            }
        }
    }


    /**
     * Sends the placement request and hands block the platform code and ad id only when the
     * response has code 1 and non-null data. Every other outcome is handled here: it is either
     * reported, silently dropped, or retried.
     */
    private fun getCheckSplash(
        errorP: Int = 0,
        block: (
            platform: Int,
            adId: String
        ) -> Unit
    ) {
        val id = mAdConfig.adID
        EffectiveConfirm.confirm(id, "开屏广告位id为空，请先填写广告位ID!!")
        //请求参数
        val params = HashMap<String, String>()
        // The !! throws NullPointerException if nothing is stored under "ye_id".
        params["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        params["ad_id"] = id
        // Set only on retries (errorP != 0), so the server receives the platform that just failed.
        // A first request omits the key.
        if (errorP != 0) {
            params["last_platform"] = errorP.toString()
        }
        params["speplat"] = "ksqw"
        params["sv"] = "5"
        params["package_name"] = AppUtils.getPackageName(mContext)
        params["app_type"] = "Android"
        // adType is fixed at "1", so path is always "ad/api/opening" and the empty else branch is
        // never taken.
        val adType = "1"
        params["ad_type"] = adType
        // 按广告类型选择接口路径
        val path = when (adType) {
            "1" -> "ad/api/opening"
            else -> ""
        }
        //网络请求
        UERepository.getObject(
            "POST",
            path,
            params,
            SplashAdMode::class.java,
            object : UENetworkResult<SplashAdMode>() {
                override fun onSuccess(result: SplashAdMode?) {
                    // The safe call on result means a null response falls to the else branch along
                    // with a non-1 code.
                    if (result?.code == 1 && result.data != null) {
                        UELogger.i("$tag request succeed,Next ${result.data.platform}")
                        block.invoke(result.data.platform, result.data.ad_id)
                    } else {
                        //说明没拿到开屏广告下载配置
                        UELogger.w("$tag AdPlacement Exception: ${result?.code} msg:${result?.msg}")

                        // The error is reported only when no platform was cached, or this is a
                        // retry. For example, with a cached platform of 2 and errorP 0, the cached
                        // controller is already loading from showAD, so a bad placement response
                        // is only logged.
                        if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                            mSplashAdListener.onError(result?.code, result?.msg)
                        }
                    }
                }

                override fun onFailed(errorCode: Int, e: Exception?) {
                    UELogger.e("$tag request failed! See: errorCode: $errorCode")
                    // A failed first refresh retries with errorP still 0. So when a platform is
                    // cached, the retried response is saved but not loaded, under the check in
                    // refreshAdInfo.
                    if (retryCount < retryFrequency) {
                        UELogger.w("Exception: $errorCode, retrying, Count-$retryCount")
                        refreshAdInfo(errorP)
                        retryCount++
                    } else {
                        // The same reporting rule as a bad response: a network failure stays
                        // silent while a cached ad from showAD may still be showing.
                        if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                            mSplashAdListener.onError(errorCode, "出现网络问题")
                        }
                    }
                    e?.printStackTrace()
                }
            })
    }

    //刷新信息
    private fun refreshAdInfo(errorP: Int = 0) {
        // The stored platform is read when the response arrives, before this callback saves the
        // new value. With 0 stored (first launch), the new platform loads now and is also cached.
        // With 6 stored and errorP 0, the result is only cached for the next launch.
        getCheckSplash(errorP) { platform: Int, adId: String ->
            if (UESpUtils.getInt(mContext, "splash_last_platform") == 0 || errorP != 0) {
                loadAD(
                    platform,
                    adId
                )
            }
            // The platform code and its id are stored together, so showAD can read both on the
            // next launch. Codes 3 and 5 have no slot and fall to the log below; an unknown
            // platform is not cached, so the next launch still asks the server.
            if (platform in intArrayOf(1, 2, 4, 6, 7, 8, 9))
                UESpUtils.saveInt(mContext, "splash_last_platform", platform)
            when (platform) {
                1 -> {
                    UESpUtils.saveString(mContext, "csj_splash_id", adId)
                }
                2 -> {
                    UESpUtils.saveString(mContext, "gdt_splash_id", adId)
                }
                4 -> {
                    UESpUtils.saveString(mContext, "baidu_splash_id", adId)
                }
                6 -> {
                    UESpUtils.saveString(mContext, "yy_splash_id", adId)
                }
                7 -> {
                    UESpUtils.saveString(mContext, "ow_splash_id", adId)
                }
                8 -> {
                    UESpUtils.saveString(mContext, "imb_splash_id", adId)
                }
                9 -> {
                    UESpUtils.saveString(mContext, "ks_splash_id", adId)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform-$platform Do not save")
                }
            }
        }
    }

    //加载开屏广告
    private fun showAD() {
        // Reads the platform saved by refreshAdInfo on an earlier launch. getInt yields 0 here
        // when nothing has been saved yet, as the 0 branch below relies on.
        val lastPlatform = UESpUtils.getInt(mContext, "splash_last_platform")

        when (lastPlatform) {
            1 -> {
                loadCSplash(UESpUtils.getString(mContext, "csj_splash_id")!!)
            }
            2 -> {
                loadGSplash(UESpUtils.getString(mContext, "gdt_splash_id")!!)
            }
            4 -> {
                loadBSplash(UESpUtils.getString(mContext, "baidu_splash_id")!!)
            }
            6 -> {
                loadYSplash(UESpUtils.getString(mContext, "yy_splash_id")!!)
            }
            7 -> {
                loadOWSplash(UESpUtils.getString(mContext, "ow_splash_id")!!)
            }
            8 -> {
                loadIMBSplash(UESpUtils.getString(mContext, "imb_splash_id")!!)
            }
            9 -> {
                loadKsSplash(UESpUtils.getString(mContext, "ks_splash_id")!!)
            }
            // Nothing starts here. The refreshAdInfo call below loads the server's answer, because
            // the stored value is still 0.
            0 -> {
                UELogger.i("$tag No Caches Start request Ad")
            }
            else -> {
                // An unrecognised cached value is reported at once, and the refresh below still
                // runs. Because the stored value is non-zero and errorP is 0, that refresh does
                // not load an ad on this launch; it only overwrites the cache when it returns a
                // known platform.
                mSplashAdListener.onError(
                    getErrorCode(YYError.SP_UNKNOWN_PLATFORM),
                    "未知的广告平台-$lastPlatform,可能是sdk版本过低或者其他情况,如有疑问,请联系星辰相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!! ")
            }
        }
        // Runs on every launch, even after a cached controller has started, so the next launch
        // uses the latest server choice.
        refreshAdInfo()

    }

    /**
     * Uses the same platform codes as the stored cache in showAD, but takes the id straight from
     * the server response instead of from preferences.
     */
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> {
                loadCSplash(id)
            }
            2 -> {
                loadGSplash(id)
            }
            4 -> {
                loadBSplash(id)
            }
            6 -> {
                loadYSplash(id)
            }
            7 -> {
                loadOWSplash(id)
            }
            8 -> {
                loadIMBSplash(id)
            }
            9 -> {
                loadKsSplash(id)
            }
            else -> {
                // An unknown platform from the server goes straight to the listener, without using
                // the retry counter.
                mSplashAdListener.onError(
                    getErrorCode(YYError.SP_UNKNOWN_PLATFORM),
                    "未知的广告平台-${platform},可能是sdk版本过低或者其他情况,如有疑问,请联系星辰相关同学"
                )
                UELogger.e("$tag Somethings ERROR, Unknown Platform!! ")
            }
        }
    }

    // c广告模式
    private fun loadCSplash(id: String) {
        // After destroy sets mHolder to null, this call does nothing, and no error reaches the
        // listener.
        mHolder?.let {
            // setConfig runs only while the controller is reported as not yet initialized, so each
            // holder configures it once. The call itself creates the controller through lazy, and
            // later loads on the same holder reuse that configuration.
            if (!it::mCSplash.isInitialized()) {
                it.mCSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            // The same controller is started again for a retry if the server returns the same
            // platform.
            it.mCSplash.startLoad(id, mContainer)
        }
    }

    // t广告模式
    private fun loadGSplash(id: String) {
        mHolder?.let {
            if (!it::mGSplash.isInitialized()) {
                it.mGSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mGSplash.startLoad(id, mContainer)
        }
    }

    // b广告模式
    private fun loadBSplash(id: String) {
        mHolder?.let {
            if (!it::mBSplash.isInitialized()) {

                it.mBSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mBSplash.startLoad(id, mContainer)
        }
    }

    // y广告模式
    private fun loadYSplash(id: String) {
        mHolder?.let {
            if (!it::mYYSplash.isInitialized()) {

                it.mYYSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mYYSplash.startLoad(id, mContainer)
        }
    }

    // OW广告
    private fun loadOWSplash(id: String) {
        mHolder?.let {
            if (!it::mOWSplash.isInitialized()) {
                it.mOWSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mOWSplash.startLoad(id, mContainer)
        }
    }

    //IMB
    private fun loadIMBSplash(id: String) {
        mHolder?.let {
            if (!it::mIMBSplash.isInitialized()) {
                it.mIMBSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mIMBSplash.startLoad(id, mContainer)
        }
    }

    // Ks广告模式
    private fun loadKsSplash(id: String) {
        mHolder?.let {
            if (!it::mKSSplash.isInitialized()) {
                it.mKSSplash.setConfig(
                    mContext, mAdConfig,
                    mSplashAdListener,
                    bindEventListener()
                )
            }
            it.mKSSplash.startLoad(id, mContainer)
        }
    }


    //触发请求
    fun loadSplashAd(container: ViewGroup, splashAdListener: SplashListener) {
        // The isSetConfig flag and a message go to EffectiveConfirm.confirm before anything else,
        // because the load paths need mContext and mAdConfig.
        EffectiveConfirm.confirm(isSetConfig, "UEAds:  Please Invoke Method 'SetSplashConfig' First!!")

        mContainer = container
        mSplashAdListener = splashAdListener
        // Each call builds a new holder, so every controller is configured again with this call's
        // listener and container.
        mHolder = ControllerHolder()
        showAD()
    }


    //销毁
    fun destroy() {
        // Destroys only the controllers this holder created, then drops the holder so that later
        // load calls do nothing.
        mHolder?.destroy()
        mHolder = null
    }


    //涉及到gsplash
    @Deprecated("deprecated")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
        // Has an effect only after loadSplashAd has created a holder and the GDT-backed controller
        // has been initialized. Otherwise the listener is dropped without notice.
        val holder = mHolder ?: return
        if (holder::mGSplash.isInitialized()) {
            mHolder?.mGSplash?.setDownloadConfirmListener(downloadListener)
        }
    }

    /**
     * Returns this so the call can be chained before loadSplashAd. Calling it again replaces the
     * activity and placement used by controllers configured afterwards.
     */
    fun setSplashConfig(context: Activity, config: AdPlacement): SplashAd {
        mContext = context;mAdConfig = config;isSetConfig = true
        return this
    }

}
