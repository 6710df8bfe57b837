/*
 * Runs an MBridge reward video through YYRewardVideoProxy. loadAd parses the id, creates a
 * handler, attaches the listener, sets playback options and loads. show plays for
 * mPlacement.userID once the ad is ready, and destroy clears the cache and drops the handler.
 * Callbacks go to mAdListener, and a close reports the reward fields before onClosed. Load
 * failures are logged and sent to mEvent, while show failures go to mAdListener.
 */
package com.brabevel.yesdk.comm.platform.mtg

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class MTGRewardController : YYRewardVideoProxy() {

    private var mbRewardVideo: MBRewardVideoHandler? = null


    override fun destroy() {
        mbRewardVideo?.clearVideoCache()
        mbRewardVideo = null
    }

    override fun loadAd(id: String) {
        val idList = id.split(",")
        // id 格式: "placementId,unitId"; an id without a comma loads nothing.
        if (idList.size < 2) return
        mbRewardVideo = MBRewardVideoHandler(context, idList[0], idList[1])
        mbRewardVideo?.setRewardVideoListener(bindListener())
        // The mute and reward-plus options are set on the handler before load is called.
        mbRewardVideo?.playVideoMute(2)
        mbRewardVideo?.setRewardPlus(true)
        mbRewardVideo?.load()
    }

    override fun show() {
        if (mbRewardVideo?.isReady == true) {
            // The first argument is always "1", and the placement's userID goes with every show.
            mbRewardVideo?.show("1", mPlacement.userID)
        }
    }

    private fun bindListener(): RewardVideoListener = object : RewardVideoListener {

        override fun onLoadSuccess(ids: MBridgeIds?) {
            mAdListener.onADLoaded()
        }

        override fun onVideoLoadSuccess(ids: MBridgeIds?) {
            this@MTGRewardController.mAdListener.onVideoCached()
        }

        override fun onVideoLoadFail(ids: MBridgeIds?, msg: String?) {
            val error = getErrorCode(YYError.RWD_MTG_LOAD_FAILED)
            UELogger.w("${this@MTGRewardController.tag} Module-MTG: $error msg: $msg")
            mEvent.onError(5, error, msg)
        }

        override fun onAdShow(ids: MBridgeIds?) {
            UELogger.shownPlatform(this@MTGRewardController.tag, 5)
            mAdListener.onADShow()
        }

        override fun onShowFail(ids: MBridgeIds?, msg: String?) {
            mAdListener.onError(getErrorCode(YYError.RWD_MTG_SHOW_FAILED), msg)
        }

        override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
            // A null info still reports a reward, with every value null; the last two arguments
            // are always null.
            mAdListener.onReward(
                info?.isCompleteView,
                info?.rewardAmount?.toInt(),
                info?.rewardName,
                info?.rewardAlertStatus,
                null,
                null
            )
            // Runs on every close after onReward, so listeners see the reward before the close.
            mAdListener.onClosed()
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            mAdListener.onADComplete()
        }

        override fun onEndcardShow(ids: MBridgeIds?) {}

        override fun onVideoAdClicked(ids: MBridgeIds?) {
            mAdListener.onVideoBarClick()
        }


    }

}
