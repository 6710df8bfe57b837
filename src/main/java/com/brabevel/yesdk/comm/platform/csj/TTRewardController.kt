/*
 * Loads a rewarded video through the TT ad SDK and forwards its events to the listeners inherited
 * from YYRewardVideoProxy. loadAd builds a slot from the id and mPlacement. On success it stores
 * the ad, binds the interaction listener and only then reports onADLoaded, so later show events
 * already have a listener. show plays the stored ad once and then clears it. Load errors go to
 * mEvent, while playback errors go to mAdListener.
 */
package com.brabevel.yesdk.comm.platform.csj

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger

class TTRewardController : YYRewardVideoProxy() {

    /**
     * A new native instance is created and stored here on every loadAd call.
     */
    private var mTTnative: TTAdNative? = null
    /**
     * Set by a successful load and cleared by show, so null means there is nothing to play.
     */
    private var mTTVideoAd: TTRewardVideoAd? = null

    /**
     * The parameter shadows the field of the same name, and a null ad makes this a no-op.
     */
    private fun bindTTVideoListener(mTTVideoAd: TTRewardVideoAd?) {
        mTTVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                UELogger.shownPlatform(tag, 1)
                mAdListener.onADShow()
            }

            override fun onAdVideoBarClick() {
                mAdListener.onVideoBarClick()
            }

            override fun onAdClose() {
                mAdListener.onClosed()
            }

            override fun onVideoComplete() {
                mAdListener.onADComplete()
            }

            // Playback failure is reported with the fixed RWD_TT_VIDEO_ERROR code, because this
            // callback supplies no code of its own.
            override fun onVideoError() {
                mAdListener.onError(getErrorCode(YYError.RWD_TT_VIDEO_ERROR), "video error")
            }

            // All reward fields pass through unchanged, and the last argument is always null here.
            override fun onRewardVerify(verify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                mAdListener.onReward(verify, rewardAmount, rewardName, errorCode, errorMsg, null)
            }

            override fun onSkippedVideo() {
                mAdListener.onSKipVideo()
            }
        })

    }

    override fun loadAd(id: String) {
        mTTnative = TTAdManagerHolder.get().createAdNative(context)
        val slots = AdSlot.Builder()
                .setCodeId(id)
                .setUserID(mPlacement.userID)
                .setMediaExtra(mPlacement.customData)
                .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
                .setOrientation(mPlacement.orientation)
                .build()
        mTTnative?.loadRewardVideoAd(slots, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                UELogger.w("$tag Module-C:" + code + " msg: " + msg)
                // Load failures go to mEvent with the platform's own code, unlike playback errors,
                // which go to mAdListener.
                mEvent.onError(1, code, msg)
            }

            override fun onRewardVideoCached() {

            }

            override fun onRewardVideoAdLoad(rAd: TTRewardVideoAd?) {
                mTTVideoAd = rAd
                // Binding comes before onADLoaded, so a caller that shows at once still receives
                // onAdShow and the later events.
                bindTTVideoListener(mTTVideoAd)
                mAdListener.onADLoaded()
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                mAdListener.onVideoCached()
            }
        })
    }

    override fun show() {
        if (mTTVideoAd != null) {
            UELogger.i("$tag Module-C prepare to show")
            mTTVideoAd?.showRewardVideoAd(context, mPlacement.scenes.mScenes, mPlacement.msg)
            // Cleared after one show, so a second show without a new load does nothing.
            mTTVideoAd = null
        }
    }

}
