/*
 * Loads and shows rewarded video ads through one of six ad-network controllers, picked by a
 * platform number. loadRewardVideo first loads from the platform and id cached in shared
 * preferences, then always asks the ad server for the current platform. It saves that answer for
 * the next load, and loads it at once only when there was no cache or a platform had failed.
 * Controllers live in a ControllerHolder made on each load and are created lazily on first use.
 * Call setRewardConfig before loadRewardVideo; one retryCount is shared by server failures and
 * controller errors.
 */
package com.brabevel.yesdk.ad

import android.app.Activity
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.RewardMode
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.RewardListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.EffectiveConfirm
import com.brabevel.yesdk.utils.isInitialized
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.comm.platform.bd.BDRewardVideoController
import com.brabevel.yesdk.comm.platform.csj.TTRewardController
import com.brabevel.yesdk.comm.platform.gdt.TXRewardController
import com.brabevel.yesdk.comm.platform.ks.KuaiSRewardVideoLoader
import com.brabevel.yesdk.comm.platform.mtg.MTGRewardController
import com.brabevel.yesdk.comm.platform.ow.OWRewardVideoController

/**
 *  Des： 激励视频广告
 */
class RewardVideoAd {
    private val tag = "rewardVideoAds"
    /**
     * Counts retries already made; compared with retryFrequency in both fetchPlatform.onFailed and
     * bindEventListener, and not reset anywhere in this class.
     */
    private var retryCount = 0 //重试机制
    /**
     * With 0 retries made and a limit of 1, exactly one retry happens, then errors go to
     * mListener.
     */
    private var retryFrequency = 1  //重试次数
    private lateinit var mAdPlacement: AdPlacement
    private lateinit var mListener: RewardListener
    private lateinit var mContext: Activity

    /**
     * Null before the first loadRewardVideo and after destroy; every loadX and show goes through
     * it with ?., so they do nothing while it is null.
     */
    private var mHolder: ControllerHolder? = null
    /**
     * Set only by setRewardConfig; loadRewardVideo checks it before reading the lateinit fields.
     */
    private var isSetConfig: Boolean = false

    private class ControllerHolder {
        //穿山甲
        val mTTReward: YYRewardVideoProxy by lazy { TTRewardController() }
        //腾讯广点通
        val mTXReward: YYRewardVideoProxy by lazy { TXRewardController() }
        //百度联盟
        val mBDReward: YYRewardVideoProxy by lazy { BDRewardVideoController() }
        //三方-MTG
        val mMTGReward: YYRewardVideoProxy by lazy { MTGRewardController() }
        //三方-OW
        val mOWReward: YYRewardVideoProxy by lazy { OWRewardVideoController() }
        //快手联盟
        val mKSReward: YYRewardVideoProxy by lazy { KuaiSRewardVideoLoader() }

        /**
         * Only the MTG and OW controllers get destroy calls here; the other four are left as they
         * are.
         */
        fun destroy() {
            if(this::mMTGReward.isInitialized){
                mMTGReward.destroy()
                UELogger.i("Module MTG-rewardVideoAds destroyed")
            }
            if(this::mOWReward.isInitialized){
                mOWReward.destroy()
                UELogger.i("Module OW-rewardVideoAds destroyed")
            }

        }

        /**
         * Forwards show to every controller the imported isInitialized helper reports as created,
         * not just the one loaded last.
         */
        fun show() {
            if(this::mTTReward.isInitialized){
                mTTReward.show()
            }
            if(this::mTXReward.isInitialized){
                mTXReward.show()
            }
            if(this::mBDReward.isInitialized){
                mBDReward.show()
            }
            if(this::mMTGReward.isInitialized){
                mMTGReward.show()
            }
            if(this::mOWReward.isInitialized){
                mOWReward.show()
            }
            if(this::mKSReward.isInitialized){
                mKSReward.show()
            }

        }

    }

    /**
     * 释放广告加载器所占用的资源
     */
    fun destroy() {
        // Clearing the reference makes later show and setDownloadConfirmListener calls no-ops
        // until the next load.
        mHolder?.destroy()
        mHolder=null
    }

    /**
     * ## 给媒体方提供额外的能力：是否开启下载提醒  ！！已废弃！！
     * @param downloadListener 回调，处理自己的下载弹窗提示
     */
    @Deprecated("")
    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
        // Ignored if called before loadRewardVideo or after destroy, since mHolder is null then.
        val holder = mHolder ?: return
        if(holder::mTXReward.isInitialized){
            mHolder?.mTXReward?.setDownloadConfirmListener(downloadListener)
        }
    }

    /**
     * 初始化
     * @param context  上下文
     * @param adPlacement 见[AdPlacement]
     */
    fun setRewardConfig(context: Activity, adPlacement: AdPlacement): RewardVideoAd {
        mContext = context
        mAdPlacement = adPlacement
        isSetConfig = true
        return this
    }

    /**
     * @param listener 回调，见 [RewardListener]
     */
    fun loadRewardVideo(listener: RewardListener) {
        EffectiveConfirm.confirm(isSetConfig ,"UEAds:  Please Call the Method 'setRewardConfig' First!! ")
        mListener = listener
        val orientation = mAdPlacement.orientation
        // Orientation codes 1 and 2 are handled; any other value leaves the saved orientation and
        // platform untouched.
        val lastOrientation = UESpUtils.getInt(mContext ,"rewardVideo_last_orientation" )
        //如果方向改变，重置上一个方向平台
        if(lastOrientation == 1 && orientation ==2 ){
            // Example: last saved orientation 1, now 2: the cached platform becomes 0, so
            // showRewardAd skips the cached load and the server answer is loaded directly.
            UESpUtils .saveInt(mContext ,"rewardVideo_last_platform" ,0)
        }else if(lastOrientation == 2 && orientation ==1){
            UESpUtils .saveInt(mContext ,"rewardVideo_last_platform" ,0)
        }
        when (orientation) {
            1 -> {
                UESpUtils.saveInt(mContext ,"rewardVideo_last_orientation" , 1)
            }
            2 -> {
                UESpUtils.saveInt(mContext ,"rewardVideo_last_orientation" ,2)
            }
        }

        // A fresh holder on each load means controllers from an earlier load are no longer reached
        // by show or destroy.
        mHolder = ControllerHolder()
        // Must come after the orientation check, because showRewardAd reads the platform value
        // that check may have reset.
        showRewardAd()
    }

    //请requestAd.有回参后-保存缓存,再获取对应平台广告id从请求，默认开启重试机制
    private fun refreshAd(errorP: Int = 0) {
        // Example: cache holds 2 and errorP is 0; TX is already loading, the server answers 1 with
        // id x, so nothing loads now but 1 and csj id x are saved and the next loadRewardVideo
        // uses TT.
        fetchPlatform(errorP) { platform, adId ->
            if (UESpUtils.getInt(mContext, "rewardVideo_last_platform") == 0  || errorP != 0)
            {   //无缓存||三方平台请求失败
                loadAD( platform = platform, id = adId)
            }
            // A known platform is saved on every successful answer; an unknown one is not cached,
            // so the next load still asks the server. The id keys below must match the keys read
            // in showRewardAd.
            if (platform in intArrayOf(1, 2, 4, 5, 7, 9))
                UESpUtils.saveInt(mContext, "rewardVideo_last_platform", platform)   //保存服务器返回平台
            when (platform) {
                1 -> UESpUtils.saveString(mContext, "csj_rewardVideo_id", adId)
                2 -> UESpUtils.saveString(mContext, "gdt_rewardVideo_id", adId)
                4 -> UESpUtils.saveString(mContext, "baidu_rewardVideo_id", adId)
                5 -> UESpUtils.saveString(mContext, "mtg_rewardView_id", adId)
                7 -> UESpUtils.saveString(mContext, "ow_rewardVideo_id", adId)
                9 -> UESpUtils.saveString(mContext, "ks_rewardVideo_id", adId)
                else -> {
                    UELogger.e("$tag Somethings ERROR, Unknown Platform!! Do not save")
                }
            }
        }
    }

    //请求激励广告广告服务器-有回参调用三方广告sdk
    //errorP : 服务器报错平台
    private fun fetchPlatform(errorP: Int = 0, block: (platform: Int, id: String) -> Unit) {
        // The placement id is checked before the request map is built from it.
        EffectiveConfirm.confirm(mAdPlacement.adID, "广告位ID不能为空或空格，请检查")
        val map = HashMap<String, String>()
        // !! throws NullPointerException if no app id is stored under ye_id.
        map["app_id"] = UESpUtils.getString(mContext, "ye_id")!!
        map["ad_id"] = mAdPlacement.adID
        if (errorP != 0) {
            // Reports the platform that just failed, so the server can answer with a different
            // one.
            map["last_platform"] = errorP.toString()
        }
        map["speplat"] = "ksqw"
        map["sv"] = "5"
        map["package_name"] = AppUtils.getPackageName(mContext)
        map["app_type"] = "Android"
        map["ad_type"] = "7"
        val path = when ("7") {
            "7" -> "ad/api/incentive_video"
            else -> ""
        }
        // Both callbacks close over errorP, so a retry keeps the same failed-platform hint.
        UERepository.getObject("POST", path, map, RewardMode::class.java, object : UENetworkResult<RewardMode?>() {
            override fun onSuccess(result: RewardMode?) {
                // A null body, null data or any code other than 1 counts as failure, and this path
                // makes no retry.
                if (result?.data == null || result.code != 1) {
                    UELogger.w("$tag AdPlacement Exception: ${result?.code} msg:${result?.msg} Start retrying, Count-$retryCount")
                    // With a cached platform and no platform error, the failure stays silent
                    // because the cached load is already running.
                    if (UESpUtils.getInt(mContext, "rewardVideo_last_platform") == 0 || errorP != 0) {
                        //无缓存||三方平台请求失败
                        mListener.onError(result?.code, result?.msg)
                    }
                    return
                }
                UELogger.i("$tag request succeed,Next ${result.data.platform}")
                // Example: ad_id a with unit_id u gives "a,u"; without unit_id it is just a.
                val id = if (result.data.unit_id != null) "${result.data.ad_id},${result.data.unit_id}" else result.data.ad_id
                block(result.data.platform, id)
            }

            override fun onFailed(errorCode: Int, e: Exception?) {
                UELogger.e("$tag request failed!! See: error: $errorCode")
                if (retryCount < retryFrequency) {
                    UELogger.w("Server Exception: $errorCode Start retrying, Count-$retryCount")
                    // Sends the same request again before the counter rises, so the one allowed
                    // retry starts while retryCount is still 0.
                    refreshAd(errorP)
                    retryCount += 1
                } else {
                    // Same silence rule as in onSuccess: the caller hears of the failure only when
                    // no cached load is in progress.
                    if (UESpUtils.getInt(mContext, "rewardVideo_last_platform") == 0 || errorP != 0) {
                        mListener.onError(errorCode, "出现网络问题")
                    }
                }
                e?.printStackTrace()
            }
        })
    }

    //focus 请求广告sdk
    private fun loadAD(platform: Int, id: String) {
        when (platform) {
            1 -> loadTT(id)
            2 -> loadTX(id)
            4 -> loadBD(id)
            5 -> loadMTG(id)
            7 -> loadOW(id)
            9 -> loadKS(id)
            else -> {
                // Unknown platform numbers from the server end here; refreshAd also skips saving
                // them, so the cache stays as it was.
                mListener.onError(getErrorCode(YYError.RWD_UNKNOWN_PLATFORM), "未知的广告平台-$platform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例科技相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
    }

    private fun loadTT(id: String) {
        mHolder?.apply {
            // Reading mTTReward creates it through lazy, so setConfig runs only while the helper
            // reports it as not yet created and is not repeated on later loads with the same
            // holder; the same pattern holds in each loadX below.
            if (!this::mTTReward.isInitialized) mTTReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mTTReward.loadAd(id)
        }
    }

    private fun loadTX(id: String) {
        mHolder?.apply {
            if (!this::mTXReward.isInitialized) mTXReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mTXReward.loadAd(id)
        }
    }

    private fun loadBD(id: String) {
        mHolder?.apply {
            if (!this::mBDReward.isInitialized) mBDReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mBDReward.loadAd(id)
        }
    }

    private fun loadMTG(id: String) {
        mHolder?.apply {
            if (!this::mMTGReward.isInitialized) mMTGReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mMTGReward.loadAd(id)
        }
    }

    private fun loadOW(id: String) {
        mHolder?.apply {
            if (!this::mOWReward.isInitialized) mOWReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mOWReward.loadAd(id)
        }
    }

    private fun loadKS(id: String) {
        mHolder?.apply {
            if (!this::mKSReward.isInitialized) mKSReward.setConfig(mContext, mAdPlacement, mListener, bindEventListener())
            mKSReward.loadAd(id)
        }
    }

    //缓存信息策略：
    //1：如果有缓存，直接使用缓存平台id去请求广告.但是使用缓存的前提是：这次的调用界面方向和上次的方向一致!否则不用缓存
    //2：如果没缓存请求一次广告服务器，保存广告位id和平台 ，再调用广告sdk请求广告.（服务器或三方请求失败，则只走失败回调）
    private fun showRewardAd() {
        // The value 0 means no cache: either never saved or reset by an orientation change.
        val lastPlatform = UESpUtils.getInt(mContext, "rewardVideo_last_platform")
        when (lastPlatform) {
            0 -> UELogger.i("$tag No Caches Start request Ad")
            1 -> {
                // !! throws if the platform was cached but its id key is missing; the keys must
                // match those written in refreshAd.
                val adId = UESpUtils.getString(mContext, "csj_rewardVideo_id")!!
                loadTT(adId)
            }
            2 -> {
                val adId = UESpUtils.getString(mContext, "gdt_rewardVideo_id")!!
                loadTX(adId)
            }
            4 -> {
                val adId = UESpUtils.getString(mContext, "baidu_rewardVideo_id")!!
                loadBD(adId)
            }
            5 -> {
                val adId = UESpUtils.getString(mContext, "mtg_rewardView_id")!!
                loadMTG(adId)
            }
            7 -> {
                val adId = UESpUtils.getString(mContext, "ow_rewardVideo_id")!!
                loadOW(adId)
            }
            9 -> {
                val adId = UESpUtils.getString(mContext, "ks_rewardVideo_id")!!
                loadKS(adId)
            }
            else -> {
                // After reporting an unknown cached platform, execution still falls through to
                // refreshAd below.
                mListener.onError(getErrorCode(YYError.RWD_UNKNOWN_PLATFORM), "未知的广告平台-$lastPlatform,可能是sdk版本过低或者其他情况,如有疑问,请联系示例科技相关同学")
                UELogger.e("$tag Somethings ERROR, Unknown Platform!!")
            }
        }
        // Runs for every cached platform too, so each load also refreshes the cache with the
        // server's latest answer.
        refreshAd() //提前缓存
    }

    private fun bindEventListener(): YYRewardVideoProxy.UEInternalEventListener {
        return object : YYRewardVideoProxy.UEInternalEventListener {
            /**
             * errorP is the platform number of the failing controller; the retry passes it on, so
             * refreshAd loads whatever platform the server returns.
             */
            override fun onError(errorP: Int, code: Int?, msg: String?) {
                if (retryCount < retryFrequency) {
                    UELogger.i("$tag retrying, $retryCount")
                    refreshAd(errorP)//重试
                    retryCount += 1
                } else {
                    // Once the shared retry budget is used, including by an earlier network retry,
                    // controller errors go straight to the caller.
                    mListener.onError(code, msg)
                }
            }

        }
    }

    /**
     * 在 [loadRewardVideo] 加载成功后调用展示广告
     */
    fun show() {
        // Does nothing if loadRewardVideo was never called or destroy ran after it.
        mHolder?.show()
    }
}
