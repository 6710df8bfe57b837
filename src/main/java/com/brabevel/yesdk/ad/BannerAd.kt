package com.brabevel.yesdk.ad

import android.app.Activity

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.BannerAdMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.bd.BDBannerController
import com.brabevel.yesdk.comm.platform.csj.TTBannerController
import com.brabevel.yesdk.comm.platform.gdt.TXBannerController
import com.brabevel.yesdk.comm.platform.imb.IMBannerController
import com.brabevel.yesdk.comm.platform.mtg.MTGBannerController
import com.brabevel.yesdk.comm.platform.yy.YYBannerController
import com.brabevel.yesdk.listener.BannerAdListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

class BannerAd {

    /**
     * Host activity, set by setBannerConfig; it is passed to every controller and is the context
     * used to read and write the stored values.
     */
    private lateinit var mContext: Activity
    /**
     * Listener for the current loadAdBanner call; it receives the final error once retries are
     * used up.
     */
    private lateinit var mBannerAdListener: BannerAdListener
    private lateinit var mPlacement: AdPlacement
    /**
     * Set of platform controllers for the current load; it is null before the first load and after
     * destroy, and the load methods then do nothing.
     */
    private var mHolder: ControllerHolder? = null
    /**
     * Retry counter shared by the network-failure path and the controller-error path; loadAdBanner
     * resets it to 0.
     */
    private var retryNum = 0
    /**
     * Becomes true in setBannerConfig; loadAdBanner checks it before it reads the lateinit config
     * fields.
     */
    private var isSetConfig = false
    private val tag = ("bannerAds")
    /**
     * Limit for controller errors: with retryNum checked against 3, errors seen at counts 0, 1 and
     * 2 trigger a new fetch, and the fourth error goes to the listener.
     */
    private var retryFrequency = 3

    /**
     * Builds a new listener for each controller setup, and each one reads and updates the shared
     * retryNum.
     */
    private fun bindEventListener(): YYBannerProxy.UEInternalEventListener {
        return object :
                YYBannerProxy.UEInternalEventListener {
            override fun onError(errorType: Int, code: Int?, msg: String?) {
                if (retryNum < retryFrequency) {
                    UELogger.i("$tag retrying, $retryNum")
                    // The failing platform's errorType is passed on as lastPlatform, so the next
                    // server request reports it; the counter goes up only after the new request
                    // has started.
                    showBannerAd(errorType)
                    retryNum++
                } else {
                    mBannerAdListener.onError(code, msg)
                }
            }
        }
    }

    /**
     * Sends the server's platform code to the matching controller: 1 TT, 2 TX, 4 BD, 5 MTG, 6 YY,
     * 8 IMB; any other code, such as 3 or 7, is reported as an unknown platform with no retry.
     */
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> {
                loadTTBanner(id)
            }
            2 -> {
                loadTXBanner(id)
            }

            4 -> {
                loadBDBanner(id)
            }
            5 -> {
                loadMTGBanner(id)
            }
            6 -> {
                loadYYBanner(id)
            }
            8 -> {
                loadIMBBanner(id)
            }
            else -> {
                mBannerAdListener.onError(
                        getErrorCode(YYError.BAN_UNKNOWN_PLATFORM),
                        "未知的广告平台-$platform"
                                + ",可能是当前版本不是最新或者其它原因"
                                + ",如有疑问,请联系星辰相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    /**
     * Reading mYYBanner creates the lazy controller, so the isInitialized check comes first and
     * setInitConfig runs only on first use within this holder; this platform gets no internal
     * event listener, so its errors skip the retry path.
     */
    private fun loadYYBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mYYBanner.isInitialized) {
            mHolder.mYYBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, null)
        }
        mHolder.mYYBanner.startLoad(id)
    }

    /**
     * Same pattern as the other loaders: configure once per holder, then start a load for every
     * id.
     */
    private fun loadTXBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mTXBanner.isInitialized) {
            mHolder.mTXBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
        }
        mHolder.mTXBanner.startLoad(id)
    }

    private fun loadTTBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mTTBanner.isInitialized) {
            mHolder.mTTBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
        }
        mHolder.mTTBanner.startLoad(id)
    }

    private fun loadIMBBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mIMBBanner.isInitialized) {
            mHolder.mIMBBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
        }
        mHolder.mIMBBanner.startLoad(id)
    }

    private fun loadMTGBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mMTGBanner.isInitialized) {
            mHolder.mMTGBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
        }
        mHolder.mMTGBanner.startLoad(id)
    }

    private fun loadBDBanner(id: String) {
        val mHolder = mHolder ?: return
        if (!mHolder::mBDBanner.isInitialized) {
            mHolder.mBDBanner.setInitConfig(mContext, mPlacement, mBannerAdListener, bindEventListener())
        }
        mHolder.mBDBanner.startLoad(id)
    }

    /**
     * 显示广告
     */
    private fun showBannerAd(lastPlatform: Int = 0) {
        // The load starts before the values are stored, so a load that fails at once still records
        // this platform and id.
        fetchBanner(lastPlatform) { platform, id ->
            loadAD(platform, id)
            // The last platform and its id are kept under one key per platform; unknown codes are
            // not stored, but banner_last_platform is still written for them.
            UESpUtils.saveInt(mContext, "banner_last_platform", platform)
            when (platform) {
                1 -> {
                    UESpUtils.saveString(mContext, "csj_banner_id", id)
                }
                2 -> {
                    UESpUtils.saveString(mContext, "gdt_banner_id", id)
                }
                8 -> {
                    UESpUtils.saveString(mContext, "imb_banner_id", id)
                }
                6 -> {
                    UESpUtils.saveString(mContext, "yy_banner_id", id)
                }
                4 -> {
                    UESpUtils.saveString(mContext, "baidu_banner_id", id)
                }
                5 -> {
                    UESpUtils.saveString(mContext, "mtg_banner_id", id)
                }
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
                }
            }
        }
    }

    private fun fetchBanner(
            lastPlatform: Int = 0,
            block: (platform: Int, placementId: String) -> Unit
    ) {
        val mPlacement = mPlacement
        val adID: String = mPlacement.adID
        // The request needs the placement's ad id, which is checked here before the request is
        // built.
        EffectiveConfirm.confirm(adID, "Banner广告位id为空，请先填写广告位ID!!")

        val callback: UENetworkResult<BannerAdMode> =
                object : UENetworkResult<BannerAdMode>() {
                    override fun onFailed(errorCode: Int, e: java.lang.Exception?) {
                        UELogger.e("$tag request failed!! See: errorCode: $errorCode")
                        // Network failures use a tighter limit than controller errors: retries
                        // happen at counts 0 and 1, and a third failure is reported as a network
                        // problem.
                        if (retryNum < retryFrequency - 1) {
                            UELogger.w("Server Exception: $errorCode retrying, Count-$retryNum")
                            // Retries after a network failure send no last_platform.
                            showBannerAd()
                            retryNum++
                        } else {
                            mBannerAdListener.onError(errorCode, "出现网络问题")
                        }
                        e?.printStackTrace()
                    }

                    override fun onSuccess(result: BannerAdMode?) {
                        // Only code 1 with data counts as success; anything else, including a null
                        // result, goes straight to the listener without a retry.
                        if (result?.code == 1 && result.data != null) {
                            UELogger.i("$tag request succeed,Show ${result.data!!.platform}")

                            // The placement id is "ad_id,unit_id" when a unit id exists; for
                            // example, ad_id "123" and unit_id "456" give "123,456", and otherwise
                            // it is the plain ad_id.
                            block(result.data!!.platform,
                                    // If we have unit_id, then use the unit_ID to load ad!
                                    //如果有unit_id，就用unit_id加载广告
                                    if (result.data!!.unit_id != null) "${result.data!!.ad_id},${result.data!!.unit_id}"
                                    else result.data!!.ad_id)

                        } else {
                            UELogger.w("$tag AdPlacement Exception: ${result?.code} msg:${result?.msg}")
                            mBannerAdListener.onError(result?.code, result?.msg)
                        }
                    }
                }


        val params: HashMap<String, String> = HashMap()
        val appID: String? = UESpUtils.getString(mContext, "ye_id")
        // The app id must already be stored under "ye_id"; if it is missing, the !! throws
        // NullPointerException before any request is sent.
        params["app_id"] = appID!!
        params["ad_id"] = adID

        if (lastPlatform != 0) {
            params["last_platform"] = lastPlatform.toString()
        }

        params["speplat"] = "ksqw"
        params["sv"] = "5"
        val packageName = AppUtils.getPackageName(mContext)
        params["package_name"] = packageName
        params["app_type"] = "Android"
        params["ad_type"] = "3"

        // The selector is the constant "3", matching ad_type, so the path is always ad/api/banner.
        val url: String = when ("3") {
            "3" -> ("ad/api/banner")
            else -> ("")
        }
        // The result comes back through callback, which both retries and hands off to block.
        UERepository.getObject("POST", url, params, BannerAdMode::class.java, callback)
    }


    /**
     * Takes effect only if the TX controller already exists in the current holder; loadAdBanner
     * replaces the holder, so this has to be called after a TX load has set it up.
     */
    @Deprecated("deprecated")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
        val mHolder = mHolder
        if (mHolder != null && mHolder::mTXBanner.isInitialized) {
            mHolder.mTXBanner.setDownloadConfirmListener(downloadListener)
        }
    }

    /**
     * Has to be called before loadAdBanner; it returns this so the two calls can be chained.
     */
    fun setBannerConfig(
            context: Activity,
            config: AdPlacement
    ): BannerAd {
        mContext = context
        mPlacement = config
        isSetConfig = true
        return this
    }

    /**
     * Each call starts over: counter reset, the previous holder's controllers destroyed, and a
     * fresh holder made before the first fetch.
     */
    fun loadAdBanner(bannerAdListener: BannerAdListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds:  Please Call the Method 'BannerConfig' First!! ")
        mBannerAdListener = bannerAdListener
        retryNum = 0
        mHolder?.destroy()
        mHolder = ControllerHolder()
        showBannerAd()
    }

    /**
     * Once the holder is null, responses that arrive late reach load methods that return early, so
     * no controller is created again.
     */
    fun destroy() {
        mHolder?.destroy()
        mHolder = null
    }


    /**
     * Use Lazy Loading Mode
     * 使用延迟加载实现按需使用
     */
    class ControllerHolder {
        val mTTBanner: YYBannerProxy by lazy { TTBannerController() }
        val mTXBanner: YYBannerProxy by lazy { TXBannerController() }
        val mYYBanner: YYBannerProxy by lazy { YYBannerController() }
        val mBDBanner: YYBannerProxy by lazy { BDBannerController() }
        val mMTGBanner: YYBannerProxy by lazy { MTGBannerController() }
        val mIMBBanner: YYBannerProxy by lazy { IMBannerController() }

        /**
         * Every controller is checked with isInitialized before destroy, so controllers that were
         * never used are not created just to be destroyed.
         */
        fun destroy() {
            if (::mMTGBanner.isInitialized) {
                mMTGBanner.destroy()
                UELogger.i("Module MTG-bannerAd destroyed")
            }
            if (::mTTBanner.isInitialized) {
                mTTBanner.destroy()
                UELogger.i("Module C-bannerAd destroyed")
            }

            if (::mTXBanner.isInitialized) {
                mTXBanner.destroy()
                UELogger.i("Module G-bannerAd destroyed")
            }

            if (::mBDBanner.isInitialized) {
                mBDBanner.destroy()
                UELogger.i("Module B-bannerAd destroyed")
            }

            if (::mYYBanner.isInitialized) {
                mYYBanner.destroy()
                UELogger.i("Module YY-bannerAd destroyed")
            }

            if (::mIMBBanner.isInitialized) {
                mIMBBanner.destroy()
                UELogger.i("Module IMB-bannerAd destroyed")
            }
        }
    }

}
