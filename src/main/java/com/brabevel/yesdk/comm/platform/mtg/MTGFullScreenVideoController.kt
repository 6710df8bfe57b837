/*
 * Drives an MBridge interstitial video through the YYFullScreenVideoProxy lifecycle. load splits
 * the id, creates a handler, attaches the listener and starts loading. show plays only once the
 * handler reports ready, and destroy clears the video cache and drops the handler. The listener
 * maps SDK callbacks onto mAdListener, except show failures, which are logged and sent to mEvent.
 */
package com.brabevel.yesdk.comm.platform.mtg

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.brabevel.yesdk.comm.event.YYFullScreenVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class MTGFullScreenVideoController : YYFullScreenVideoProxy() {
    private var mbInterstitial: MBInterstitialVideoHandler? = null

    /**
     * 销毁部分资源
     */
    override fun destroy() {
        mbInterstitial?.clearVideoCache()
        // After this, show does nothing until load runs again.
        mbInterstitial = null
    }


    /**
     * 加载广告数据
     */
    override fun load(id: String) {
        // "p1,u1" gives placement p1 and unit u1; "p1" gives one part and returns early.
        val idList = id.split(",")
        // id 格式: "placementId,unitId"; an id without a comma loads nothing.
        if (idList.size < 2) return
        // Each load builds a new handler and overwrites the field.
        mbInterstitial = MBInterstitialVideoHandler(context, idList[0], idList[1])
        mbInterstitial?.setInterstitialVideoListener(bindListener())
        mbInterstitial?.load()
    }

    /**
     * 展示广告
     */
    override fun show() {
        // Calling show before the ad is ready, or with no handler, does nothing and reports
        // nothing.
        if (mbInterstitial?.isReady == true) mbInterstitial?.show()
    }

    private fun bindListener() = object : InterstitialVideoListener {

        // Loading reports in two steps: the ad data first as onAdLoaded, then the cached video as
        // onAdCached.
        override fun onLoadSuccess(ibs: MBridgeIds?) {
            this@MTGFullScreenVideoController.mAdListener.onAdLoaded()
        }

        override fun onVideoLoadSuccess(ibs: MBridgeIds?) {
            this@MTGFullScreenVideoController.mAdListener.onAdCached()
        }

        override fun onVideoLoadFail(ibs: MBridgeIds?, errorMsg: String?) {
            // Load failures go straight to mAdListener, without logging.
            this@MTGFullScreenVideoController.mAdListener.onError(getErrorCode(YYError.FCV_MTG_LOAD_FAILED), errorMsg)
        }

        override fun onAdShow(ibs: MBridgeIds?) {
            UELogger.shownPlatform(this@MTGFullScreenVideoController.tag, 5)
            this@MTGFullScreenVideoController.mAdListener.onAdShow()
        }

        override fun onShowFail(ibs: MBridgeIds?, errorMsg: String?) {
            val msg = getErrorCode(YYError.FCV_MTG_SHOW_FAILED)
            UELogger.w("${this@MTGFullScreenVideoController.tag} Module-IMG:$msg msg: $errorMsg")
            // Sent with the constant 5, the mapped error code and the SDK's raw message.
            this@MTGFullScreenVideoController.mEvent.onError(5, msg, errorMsg)
        }

        // The reward info is ignored; closing only reports onAdClosed.
        override fun onAdClose(ibs: MBridgeIds?, rewardInfo: RewardInfo?) {
            this@MTGFullScreenVideoController.mAdListener.onAdClosed()
        }

        override fun onVideoComplete(ibs: MBridgeIds?) {
            this@MTGFullScreenVideoController.mAdListener.onAdComplete()
        }

        override fun onAdCloseWithIVReward(ibs: MBridgeIds?, rewardInfo: RewardInfo?) {
            // unused
        }

        override fun onEndcardShow(ibs: MBridgeIds?) {
            // unused
        }

        override fun onVideoAdClicked(ibs: MBridgeIds?) {
            this@MTGFullScreenVideoController.mAdListener.onAdClicked()
        }
    }
}
