/*
 * Wraps a Baidu RewardVideoAd as a YYRewardVideoProxy. loadAd creates the ad with its listener and
 * starts loading, and show plays it only once it is ready. The listener forwards playback, click,
 * skip, close, caching and reward events to mAdListener, and load failures go to mEvent.
 */
package com.brabevel.yesdk.comm.platform.bd

import com.baidu.mobads.sdk.api.RewardVideoAd
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class BDRewardVideoController : YYRewardVideoProxy() {
    private var mRewardAd: RewardVideoAd? = null

    override fun loadAd(id: String) {
        mRewardAd = RewardVideoAd(context, id, rewardAdListener())
        mRewardAd?.load()
    }

    override fun show() {
        // When the ad is missing or not ready, show does nothing and reports nothing.
        if (true == mRewardAd?.isReady) {
            mRewardAd?.show()
        }
    }

    private fun rewardAdListener() = object : RewardVideoAd.RewardVideoAdListener {
        override fun playCompletion() {
            mAdListener.onADComplete()
        }

        override fun onAdShow() {
            UELogger.shownPlatform(tag, 4)
            mAdListener.onADShow()
        }

        override fun onAdLoaded() {
            mAdListener.onADLoaded()
        }

        override fun onAdFailed(msg: String?) {
            UELogger.w("$tag Module-BD:${getErrorCode(YYError.RWD_BD_AD_FAILED)} msg-$msg")
            mEvent.onError(4, getErrorCode(YYError.RWD_BD_AD_FAILED), msg)
        }

        override fun onAdClick() {
            mAdListener.onVideoBarClick()
        }

        override fun onAdSkip(playScale: Float) {
            mAdListener.onSKipVideo()
        }

        override fun onAdClose(playScale: Float) {
            mAdListener.onClosed()
        }

        override fun onVideoDownloadFailed() {
            // Video caching failures go to mAdListener.onError rather than mEvent, with a fixed
            // message.
            mAdListener.onError(getErrorCode(YYError.RWD_BD_VIDEO_DOWNLOAD_FAILED), "视频物料缓存失败")
        }

        override fun onVideoDownloadSuccess() {
            mAdListener.onVideoCached()
        }

        override fun onRewardVerify(p0: Boolean) {
            // Only the verify flag is known here, so the other five reward arguments are passed as
            // null.
            mAdListener.onReward(p0, null, null, null, null, null)
        }
    }
}
