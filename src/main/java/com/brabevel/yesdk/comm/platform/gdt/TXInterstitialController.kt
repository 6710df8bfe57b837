/*
 * Runs an interstitial ad on the com.qq.e unified interstitial API for the YYInterstitialProxy
 * contract. loadAd creates the ad with an inline listener, sets muted autoplay options and the
 * placement's duration bounds, then starts loading. show displays the ad only when the SDK reports
 * it valid, and otherwise logs a warning. The isValid flag is set true on receipt and false on
 * no-ad, and it gates setDownloadConfirmListener. Show is reported from onADOpened rather than
 * onADExposure, and video completion and errors are forwarded through mAdListener.
 */
package com.brabevel.yesdk.comm.platform.gdt

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.InterstitialMediaListener
import com.brabevel.yesdk.utils.UELogger

class TXInterstitialController : YYInterstitialProxy() {
    /**
     * Replaced on each loadAd. destroy releases the SDK object but keeps this reference.
     */
    private var mGDTad: UnifiedInterstitialAD? = null
    /**
     * This flag is separate from the SDK's own isValid, which show checks. It changes only inside
     * the load listener's receive and no-ad callbacks.
     */
    private var isValid = false

    /**
     * 加载广告
     */
    override fun loadAd(id: String) {
        //创建广告对象
        mGDTad = UnifiedInterstitialAD(context, id, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                //视频广告设置多媒体播放监听
                if (mGDTad?.adPatternType == 2) {
                    // Ads of any other pattern type never get the media listener, so
                    // onVideoComplete and video errors come only from this case.
                    mGDTad?.setMediaListener(mediaListener())
                }
                // The flag is set before onAdLoaded, so any call made from that callback already
                // sees a loaded ad.
                isValid = true
                mAdListener.onAdLoaded()
            }

            override fun onVideoCached() {

            }

            override fun onNoAD(adError: AdError?) {
                // A failed reload clears the flag, so the download hook stays off until another ad
                // arrives.
                isValid = false
                UELogger.w("$tag Module-Gdt:${adError?.errorCode} msg: ${adError?.errorMsg}")
                mEvent.onError(2, adError?.errorCode, adError?.errorMsg)
            }

            override fun onADOpened() {
                // Show is counted here on open, and onADExposure is left empty, so each opened ad
                // is reported once.
                UELogger.shownPlatform(tag, 2)
                mAdListener.onAdShow()
                setDownloadConfirmListener()
            }

            override fun onADExposure() {

            }

            override fun onADClicked() {
                mAdListener.onAdClicked()
            }

            override fun onADLeftApplication() {

            }

            override fun onADClosed() {
                mAdListener.onAdClosed()
            }

            override fun onRenderSuccess() {
                // Render success, not receipt, is what reports the ad as cached.
                mAdListener.onAdCached()
            }

            override fun onRenderFail() {
                // A render failure uses the INTS_TX_RENDER_FAILED code through mAdListener, while
                // no-ad goes through mEvent.
                mAdListener.onError(
                    YYError.INTS_TX_RENDER_FAILED.getErrorCode(),
                    "广告渲染失败,可尝试重新加载"
                )
            }

        })

        //设置视频播放策略(播放广告时是否为自动播放、是否为静音)
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .setDetailPageMuted(false)
            .build()
        // The options and both duration bounds are set after creation but before loadAD, so they
        // apply to this request.
        mGDTad?.setVideoOption(option)

        //设置可接受的最短视频时长
        mGDTad?.setMinVideoDuration(mPlacement.minVideoDuration)
        //设置可接受的最长视频时长
        mGDTad?.setMaxVideoDuration(mPlacement.maxVideoDuration)

        //加载广告
        mGDTad?.loadAD()
    }

    /**
     * 获取多媒体播放监听
     */
    private fun mediaListener(): UnifiedInterstitialMediaListener {
        return object : UnifiedInterstitialMediaListener {
            override fun onVideoInit() {

            }

            override fun onVideoLoading() {

            }

            override fun onVideoReady(videoDuration: Long) {

            }

            override fun onVideoStart() {

            }

            override fun onVideoPause() {

            }

            override fun onVideoComplete() {
                mAdListener.onVideoComplete()
            }

            override fun onVideoError(error: AdError?) {
                // Video playback errors go straight to mAdListener with the SDK code and message,
                // unlike load failures, which go through mEvent.
                mAdListener.onError(error?.errorCode, error?.errorMsg)
            }

            override fun onVideoPageOpen() {

            }

            override fun onVideoPageClose() {

            }
        }
    }

    /**
     * 设置下载监听
     */
    override fun setDownloadConfirmListener() {
        // The hook is skipped unless the last load callback was a receipt rather than a no-ad.
        if (!isValid) return
        mGDTad?.setDownloadConfirmListener { activityName, componentName, url, callback ->
            setDownloadDialog(activityName, url, callback)
        }
    }

    /**
     * 不做处理
     */
    override fun setMediaListener(interstitialMediaListener: InterstitialMediaListener) {
    }

    /**
     * 展示广告
     */
    override fun show() {
        // isValid == true is already false for a null ad, so the SDK's own validity decides
        // whether the ad is shown.
        if (mGDTad != null && mGDTad?.isValid == true) {
            mGDTad?.show()
        } else UELogger.w("$tag The Interstitial Ad is not ready")
    }

    /**
     * 销毁广告
     */
    override fun destroy() {
        //释放广告对象
        mGDTad?.destroy()
    }

    private fun bindDownloadConfirmCallback(callBack: DownloadConfirmCallBack?): DownloadConfirmCallBack {
        return object : DownloadConfirmCallBack {
            override fun onConfirm() {
                callBack?.onConfirm()
            }

            override fun onCancel() {
                callBack?.onCancel()
            }
        }
    }
}
