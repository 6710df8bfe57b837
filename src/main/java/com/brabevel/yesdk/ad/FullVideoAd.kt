/*
 * Requests a full-screen video ad for a placement by asking the server which ad platform and unit
 * id to use, then loads and shows it through the matching per-platform controller. Callers call
 * setVideoConfig, then loadFullVideo, then show, and destroy when done. loadFullVideo swaps in a
 * fresh ControllerHolder, loads any platform cached in UESpUtils at once, and always refreshes
 * that choice from the server. The cached platform, its unit id and the last orientation live in
 * UESpUtils. Controller failures come back through bindEventListener, which asks the server again,
 * naming the failed platform, up to retryFrequency times before reporting to the listener.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.FullScreenMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.csj.TTFullVideoController
import com.brabevel.yesdk.comm.platform.gdt.TXFullVideoController
import com.brabevel.yesdk.comm.platform.ks.KuaiSFullscreenVideoLoader
import com.brabevel.yesdk.comm.platform.mtg.MTGFullScreenVideoController
import com.brabevel.yesdk.comm.platform.ow.OWFullscreenVideoController
import com.brabevel.yesdk.listener.FullVideoListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.isInitialized

/**
 * <p>描述：视频广告类（全屏视频）</p>
 */
class FullVideoAd {
    private lateinit var mContext: Activity
    private lateinit var mConfig: AdPlacement
    private lateinit var mListener: FullVideoListener
    private val tag = "fullscreenVideoAds"
    //是否设置了广告位配置
    private var isSetConfig = false
    //重试次数 和 频率
    private var retryCount = 0
    /**
     * Shared by controller errors and network failures within one load: retryCount starts at 0 and
     * the limit is 2, so two failures of either kind retry and the third goes to the listener
     * instead.
     */
    private var retryFrequency = 2

    /**
     * Owns the platform controllers of the current load; it is null before the first load and
     * after destroy, and then the load helpers and show do nothing.
     */
    private var mHolder: ControllerHolder? = null

    /**
     * Must run before loadFullVideo, which checks isSetConfig; it stores the activity and
     * placement and returns this for chaining.
     */
    fun setVideoConfig(context: Activity, config: AdPlacement): FullVideoAd {
        mContext = context
        mConfig = config
        isSetConfig = true
        return this
    }

    fun loadFullVideo(listener: FullVideoListener) {
        EffectiveConfirm.confirm(isSetConfig, "UEAds:  Please Invoke the Method 'setVideoConfig' First!! ")

        mListener = listener
        retryCount = 0

        // Holds the orientation, 1 or 2, of the previous load. A switch between the two resets the
        // cached platform to 0, so showVideoAd asks the server instead of reusing a unit id stored
        // under the other orientation. For example, last 1 and now 2 clears the platform and
        // records 2. Other orientation values are neither compared nor recorded.
        val last = UESpUtils.getInt(mContext, "fullScreen_video_last_orientation")
        //判断本次和上一次请求的广告方向是否一致
        when (last) {
            1 -> if (mConfig.orientation == 2) {
                //如果本次和上次不一致 清空上一次平台记录
                UESpUtils.saveInt(mContext, "fullScreen_video_last_platform", 0)
            }
            2 -> if (mConfig.orientation == 1) {
                //如果本次和上次不一致 清空上一次平台记录
                UESpUtils.saveInt(mContext, "fullScreen_video_last_platform", 0)
            }
        }
        //记录本次的请求信息
        when (mConfig.orientation) {
            //竖屏
            1 -> UESpUtils.saveInt(mContext, "fullScreen_video_last_orientation", 1)
            //横屏
            2 -> UESpUtils.saveInt(mContext, "fullScreen_video_last_orientation", 2)
        }

        // Destroys the previous load's controllers before a new holder is made, so show only
        // reaches controllers created for this load.
        mHolder?.destroy()
        mHolder = ControllerHolder()
        showVideoAd()
    }


    /**
     * 展示广告
     */
    fun show() {
        // Forwards to each controller the holder has created; after retries across platforms there
        // can be more than one.
        mHolder?.show()
    }

    /**
     * 上游广告加载失败时的回调
     */
    private fun bindEventListener(): YYFullScreenVideoProxy.UEInternalEvent {
        // Each controller gets its own event object, but all of them share retryCount. errorP is
        // the platform that failed, and it is sent as last_platform on the next request.
        return object : YYFullScreenVideoProxy.UEInternalEvent {
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAdInfo(errorP)
                    retryCount ++
                } else {
                    /*请求后台上游广告失败回调*/
                    mListener.onError(code, msg)
                }
            }

        }
    }

    /**
     * 从服务器获取广告数据
     */
    private fun fetchFullVideo(errorP:Int = 0, block: (Int, String) -> Unit) {
        EffectiveConfirm.confirm(mConfig.adID, "全屏视频广告位ID为空，请先填写广告位id！")

        val id = mConfig.adID

        val callback = object : UENetworkResult<FullScreenMode>() {
            override fun onSuccess(result: FullScreenMode?) {
                // Only code 1 with data counts as success. When a unit id is present it is
                // appended after a comma, so ad_id 123 with unit_id 456 gives 123,456.
                if (result?.code == 1 && result.data != null) {
                    UELogger.i("$tag request succeed,Next ${result.data.platform}")
                    val adID = if (result.data.unit_id != null) result.data.ad_id + "," + result.data.unit_id else result.data.ad_id
                    block(result.data.platform, adID)
                } else {
                    UELogger.w(
                        "$tag AdPlacement Exception: ${result?.code} msg:${result?.msg} " +
                                "Start retrying, Count-$retryCount"
                    )
                    // On the first request (errorP 0) with a cached platform already loading, a
                    // bad server answer is not reported and the cached load stands alone. Retries
                    // and uncached loads report it.
                    if (UESpUtils.getInt(mContext, "fullScreen_video_last_platform") == 0 || errorP != 0) {
                        mListener.onError(result?.code, result?.msg?: kotlin.run { null })
                    }
                }
            }

            override fun onFailed(errorCode: Int, e: Exception?) {
                UELogger.e("$tag  request failed!! See: errorCode: $errorCode")
                // Network failures retry with the same errorP and count toward the same limit as
                // controller errors.
                if (retryCount < retryFrequency) {
                    UELogger.w("Server Exception: $errorCode Start retrying, Count-$retryCount")
                    refreshAdInfo(errorP)
                    retryCount ++
                } else {
                    // Once retries are used up, this is gated the same way as the bad-answer case,
                    // so a failed background refresh stays silent while a cached platform is
                    // loading.
                    if (UESpUtils.getInt(mContext, "fullScreen_video_last_platform") == 0 || errorP != 0) {
                        mListener.onError(errorCode, "出现网络问题")
                    }
                }
                e?.printStackTrace()
            }

        }

        //构建请求参数
        val params = HashMap<String, String>()
        params["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        params["ad_id"] = id
        // last_platform is sent only on requests made after a controller error; the first request
        // and network retries carry errorP 0 unless they follow such an error.
        if (errorP != 0) {
            params["last_platform"] = errorP.toString()
        }
        params["speplat"] = "ksqw"
        params["sv"] = "5"
        params["package_name"] = AppUtils.getPackageName(mContext)
        params["app_type"] = "Android"
        params["ad_type"] = "5"

        // The selector is the constant 5, matching ad_type, so api is always ad/api/full_screen.
        val api = when ("5") {
            "5" -> "ad/api/full_screen"
            else -> ""
        }

        UERepository.getObject("POST", api, params, FullScreenMode::class.java, callback)
    }

    private fun refreshAdInfo(errorP: Int = 0) {
        // Runs for every server request, both the background refresh started by showVideoAd and
        // each retry.
        fetchFullVideo(errorP) { platform, codeId ->
            if (UESpUtils.getInt(mContext, "fullScreen_video_last_platform") == 0 || errorP != 0) {
                // The cache is read before it is overwritten below; saving first would make a
                // first-ever load, whose cache was 0, skip loadAD. With a cached platform and
                // errorP 0, the answer is only stored: if the server picks 9 while 2 is cached,
                // platform 2 plays now and 9 on the next load.
                loadAD(platform, codeId)
            }

            //这一次保存id是为了第二次进入时快速读取可用平台id展示
            // An unknown platform is not cached, so the next load still asks the server.
            if (platform in intArrayOf(1, 2, 5, 7, 9))
                UESpUtils.saveInt(mContext, "fullScreen_video_last_platform", platform)
            when (platform) {
                1 -> UESpUtils.saveString(mContext, "csj_fullScreen_video_id", codeId)
                2 -> UESpUtils.saveString(mContext, "gdt_fullScreen_video_id", codeId)
                5 -> UESpUtils.saveString(mContext, "mtg_fullscreen_video_id", codeId)
                7 -> UESpUtils.saveString(mContext, "ow_fullscreen_video_id", codeId)
                9 -> UESpUtils.saveString(mContext, "ks_fullscreen_video_id", codeId)
                else -> UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
            }
        }

    }

    //获取对应平台的广告SDK,并加载广告
    private fun loadAD(platform: Int, codeId: String) {
        // Maps the server's platform number to its loader. An unknown number reports
        // FCV_UNKNOWN_PLATFORM to the listener and does not retry.
        when (platform) {
            //TT
            1 -> loadCFullVideo(codeId)
            //GDT
            2 -> loadGFullVideo(codeId)
            //MTG
            5 -> loadMTGFullVideo(codeId)
            //OW
            7 -> loadOWFullVideo(codeId)
            //KS
            9 -> loadKsFullVideo(codeId)
            else -> {
                /*请求后台上游广告失败回调*/
                val msg = "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学"
                mListener.onError(getErrorCode(YYError.FCV_UNKNOWN_PLATFORM), msg)
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    //。。。。。。。。。。。。。。。。。。。各平台的实现部分。。。。。。。。。。。。。。。。。。。。。。。。。

    /*加载穿山甲全屏广告*/
    private fun loadCFullVideo(codeId: String) {
        // Binds the config, listener and a fresh event object only when the isInitialized check on
        // the holder's controller is false, then loads the given unit id. With no holder the call
        // does nothing.
        mHolder?.let { holder ->
            if (!holder::mTTFullVideo.isInitialized) {
                holder.mTTFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }
            holder.mTTFullVideo.load(codeId)
        }
    }
    /*加载腾讯全屏广告*/
    private fun loadGFullVideo(codeId: String) {
        // Follows the same pattern as loadCFullVideo, for platform 2.
        mHolder?.let { holder ->
            if (!holder::mTXFullVideo.isInitialized) {
                holder.mTXFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }
            holder.mTXFullVideo.load(codeId)
        }
    }
    /*加载Mtg全屏广告*/
    private fun loadMTGFullVideo(codeId: String) {
        // Follows the same pattern, for platform 5.
        mHolder?.let { holder ->
            if (!holder::mMTGFullVideo.isInitialized) {
                holder.mMTGFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }
            holder.mMTGFullVideo.load(codeId)
        }
    }
    /*加载OW全屏广告*/
    private fun loadOWFullVideo(codeId: String) {
        // Follows the same pattern, for platform 7.
        mHolder?.let { holder ->
            if (!holder::mOWFullVideo.isInitialized) {
                holder.mOWFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }
            holder.mOWFullVideo.load(codeId)
        }
    }
    /*加载快手全屏广告*/
    private fun loadKsFullVideo(codeId: String) {
        // Follows the same pattern, for platform 9.
        mHolder?.let { holder ->
            if (!holder::mKSFullVideo.isInitialized) {
                holder.mKSFullVideo.setConfig(mContext, mConfig, mListener, bindEventListener())
            }
            holder.mKSFullVideo.load(codeId)
        }
    }

    //展示广告的逻辑
    private fun showVideoAd() {
        // Reads the platform saved by refreshAdInfo. Its unit id was saved in the same callback,
        // and the non-null assertions below rely on that.
        val last = UESpUtils.getInt(mContext, "fullScreen_video_last_platform")
        if (last != 0) {
            when (last) {
                1 -> loadCFullVideo(UESpUtils.getString(mContext, "csj_fullScreen_video_id")!!)
                2 -> loadGFullVideo(UESpUtils.getString(mContext, "gdt_fullScreen_video_id")!!)
                5 -> loadMTGFullVideo(UESpUtils.getString(mContext, "mtg_fullscreen_video_id")!!)
                7 -> loadOWFullVideo(UESpUtils.getString(mContext, "ow_fullscreen_video_id")!!)
                9 -> loadKsFullVideo(UESpUtils.getString(mContext, "ks_fullscreen_video_id")!!)
                else -> {
                    /*请求后台上游广告失败回调*/
                    val msg = "未知的广告平台-$last,可能是sdk版本过低或者其他情况,如有疑问,请联系示例相关同学"
                    // An unknown cached value is reported here, but refreshAdInfo still runs below
                    // and may load a known platform.
                    mListener.onError(getErrorCode(YYError.FCV_UNKNOWN_PLATFORM), msg)
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
                }
            }
        } else {
            UELogger.i("$tag No Caches Start request Ad")

        }
        // Runs whether or not a cached platform was loaded. With a cache it only updates the
        // stored choice; without one it loads what the server returns.
        refreshAdInfo()
    }

    @Deprecated("Deprecated")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
        // Reaches mTXFullVideo only when the current holder passes its isInitialized check, so
        // calling before a platform 2 load in this holder has no effect.
        mHolder?.apply {
            if (this::mTXFullVideo.isInitialized) {
                mTXFullVideo.setDownloadListener(downloadListener)
            }
        }
    }

    /**
     * 销毁各子模块sdk广告
     */
    fun destroy() {
        // Until loadFullVideo builds a new holder, the load helpers and show do nothing.
        mHolder?.destroy()
        mHolder = null
    }

    /**
     * Holds one lazily created controller per platform, so a controller is constructed only on
     * first access. destroy and show go through the same isInitialized checks as the loaders.
     */
    private class ControllerHolder {
        /* 穿山甲的全屏广告 */
        val mTTFullVideo: YYFullScreenVideoProxy by lazy {
            TTFullVideoController()
        }

        /* 腾讯的全屏广告 */
        val mTXFullVideo: YYFullScreenVideoProxy by lazy {
            TXFullVideoController()
        }

        /*Mtg的全屏广告*/
        val mMTGFullVideo: YYFullScreenVideoProxy by lazy {
            MTGFullScreenVideoController()
        }

        /*OW的全屏广告*/
        val mOWFullVideo: YYFullScreenVideoProxy by lazy {
            OWFullscreenVideoController()
        }

        /*快手的全屏广告*/
        val mKSFullVideo: YYFullScreenVideoProxy by lazy {
            KuaiSFullscreenVideoLoader()
        }

        /**
         * 摧毁各子模块的广告
         */
        fun destroy() {
            if (this::mTTFullVideo.isInitialized) {
                mTTFullVideo.destroy()
                UELogger.i("Module C-fullscreenVideoAds destroyed")
            }
            if (this::mTXFullVideo.isInitialized) {
                mTXFullVideo.destroy()
                UELogger.i("Module G-fullscreenVideoAds destroyed")
            }
            if (this::mMTGFullVideo.isInitialized) {
                mMTGFullVideo.destroy()
                UELogger.i("Module MTG-fullscreenVideoAds destroyed")
            }
            if (this::mOWFullVideo.isInitialized) {
                mOWFullVideo.destroy()
                UELogger.i("Module OW-fullscreenVideoAds destroyed")
            }
            if (this::mKSFullVideo.isInitialized) {
                mKSFullVideo.destroy()
                UELogger.i("Module KS-fullscreenVideoAds destroyed")
            }
        }

        /**
         * 展示各子模块的广告
         */
        fun show() {
            if (this::mTTFullVideo.isInitialized) {
                mTTFullVideo.show()
            }
            if (this::mTXFullVideo.isInitialized) {
                mTXFullVideo.show()
            }
            if (this::mMTGFullVideo.isInitialized) {
                mMTGFullVideo.show()
            }
            if (this::mOWFullVideo.isInitialized) {
                mOWFullVideo.show()
            }
            if (this::mKSFullVideo.isInitialized) {
                mKSFullVideo.show()
            }
        }
    }

}
