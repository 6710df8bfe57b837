/*
 * Drives a full-screen video ad through the com.qq.e unified interstitial API for the
 * YYFullScreenVideoProxy contract. load creates the ad with the listener from bindGDTAdListener,
 * applies unmuted playback options and the placement's duration bounds, then requests the
 * full-screen ad. show displays it only while the SDK reports it valid. Load, render, exposure,
 * click and close events go to mAdListener, while no-ad and video errors go to mEvent. The media
 * listener is attached only once an ad is received, and destroy releases the ad and clears mGDTAd.
 */
package com.brabevel.yesdk.comm.platform.gdt

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class TXFullVideoController : YYFullScreenVideoProxy() {
    /**
     * Null before load and after destroy. While it is null, show, setDownloadListener and destroy
     * do nothing.
     */
    private var mGDTAd: UnifiedInterstitialAD? = null

    override fun load(id: String) {
        // Every load builds a fresh ad object. When an ad arrives, the listener reads mGDTAd,
        // which by then refers to this new ad.
        mGDTAd = UnifiedInterstitialAD(context, id, bindGDTAdListener())
        val mVideoOption = VideoOption.Builder()
            .setAutoPlayMuted(false) //自动播放时不静音
            .setDetailPageMuted(false) //详情页不静音
            .setAutoPlayPolicy(1) //自动播放策略
            .build()
        // The options and both duration bounds are applied before loadFullScreenAD so that the
        // request carries them. The minimum and maximum come straight from the placement.
        mGDTAd?.apply {
            setVideoOption(mVideoOption)
            setMinVideoDuration(mPlacement.minVideoDuration)
            setMaxVideoDuration(mPlacement.maxVideoDuration)
            loadFullScreenAD()
        }
    }

    private fun bindGDTAdListener(): UnifiedInterstitialADListener {
        return object : UnifiedInterstitialADListener {
            override fun onNoAD(adError: AdError?) {
                UELogger.w("G--FullscreenVideo-${adError?.errorCode} msg: ${adError?.errorMsg}")
                // Load failures are reported on mEvent, not mAdListener, with the SDK code and
                // message, both of which are null when no AdError is given.
                mEvent.onError(
                    2,
                    adError?.getErrorCode(),
                    adError?.getErrorMsg()
                )
            }

            override fun onADReceive() {
                mAdListener.onAdLoaded()
                // The media listener is attached only here, after an ad exists, so completion and
                // page-close events are tracked for the received ad.
                mGDTAd?.setMediaListener(bindMediaListener())
            }

            override fun onVideoCached() {

            }

            override fun onADExposure() {
                UELogger.shownPlatform(tag, 2)
                mAdListener.onAdShow()
                setDownloadListener()
            }

            override fun onADClicked() {
                mAdListener.onAdClicked()
            }

            override fun onADClosed() {
                mAdListener.onAdClosed()
            }

            override fun onADLeftApplication() {
            }

            override fun onADOpened() {

            }

            override fun onRenderSuccess() {
                // Render success, not receipt, is what reports the ad as cached.
                mAdListener.onAdCached()
            }

            override fun onRenderFail() {
                // A render failure goes to mAdListener with this module's own error code, not
                // through mEvent.
                mAdListener.onError(
                    YYError.FCV_TX_RENDER_FAILED.getErrorCode(),
                    "广告渲染出错,可尝试重新加载广告"
                )
            }

        }
    }

    private fun bindMediaListener(): UnifiedInterstitialMediaListener {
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
                mAdListener.onAdComplete()
            }

            override fun onVideoError(error: AdError?) {
                UELogger.w("$tag Module-Gdt:${error?.errorCode} msg: ${error?.errorMsg}")
                // Playback errors take the same mEvent path as load failures.
                mEvent.onError(2, error?.errorCode, error?.errorMsg)
            }

            override fun onVideoPageOpen() {
            }

            override fun onVideoPageClose() {
                // Closing the video page is reported as a skip, at whatever point playback had
                // reached.
                mAdListener.onAdSkipped()
            }
        }
    }

    override fun setDownloadListener() {
        // Only the activity name, url and callback are passed on, and componentName is ignored.
        mGDTAd?.setDownloadConfirmListener { activityName, componentName, url, callback ->
            setDownloadDialog(activityName, url, callback)
        }
    }

    override fun show() {
        // isValid == true is false when mGDTAd is null, so an ad that was never loaded or has been
        // destroyed is silently not shown.
        if (mGDTAd?.isValid == true) mGDTAd?.showFullScreenAD(context)
    }

    override fun destroy() {
        mGDTAd?.destroy()
        // Clearing the reference makes show and setDownloadListener do nothing until load runs
        // again.
        mGDTAd = null
    }

}
