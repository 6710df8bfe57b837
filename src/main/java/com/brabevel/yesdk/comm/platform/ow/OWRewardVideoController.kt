/*
 * Adapts a OneWay rewarded video ad to the YYRewardVideoProxy contract. loadAd creates the ad with
 * a listener from bindAdListener and requests it; show plays it, and destroy releases it. The
 * listener maps OneWay callbacks onto mAdListener, and routes SDK errors to mEvent under platform
 * number 7 with a code from getOWSdkError. loadAd must come first, since show and destroy act on a
 * field that stays null until then.
 */
package com.brabevel.yesdk.comm.platform.ow

import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.UELogger
import mobi.oneway.export.Ad.OWRewardedAd
import mobi.oneway.export.AdListener.OWRewardedAdListener
import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError

class OWRewardVideoController : YYRewardVideoProxy() {

    private var owRewardedAd: OWRewardedAd? = null

    override fun destroy() {
        owRewardedAd?.destory()
    }

    override fun loadAd(id: String) {
        // A new ad and listener replace any earlier instance on every call.
        owRewardedAd = OWRewardedAd(context, id, bindAdListener())
        owRewardedAd?.loadAd()
    }

    override fun show() {
        // Unlike the fullscreen controller, nothing is shown unless the ad reports ready, and no
        // callback signals that case.
        if (owRewardedAd?.isReady() == true) {
            UELogger.i("$tag Module-OW is ready, prepare to show")
            owRewardedAd?.show(context)
        }
    }

    private fun bindAdListener() = object : OWRewardedAdListener {
        override fun onAdClick(adTag: String?) {
            mAdListener.onVideoBarClick()
        }

        override fun onAdClose(adTag: String?, type: OnewayAdCloseType?) {
            mAdListener.onClosed()
        }

        override fun onAdFinish(adTag: String?, types: OnewayAdCloseType?, errorMsg: String?) {
            // Only COMPLETED grants the reward, followed by completion; SKIPPED reports a skip,
            // ERROR reports RWD_OW_VIDEO_ERROR, and any other or null type reports completion with
            // no reward.
            when (types) {
                OnewayAdCloseType.SKIPPED -> {
                    mAdListener.onSKipVideo()
                }
                OnewayAdCloseType.COMPLETED -> {
                    // The reward is reported as granted, with every other reward detail left null.
                    mAdListener.onReward(true, null , null, null, null, null)
                    mAdListener.onADComplete()
                }
                OnewayAdCloseType.ERROR -> {
                    mAdListener.onError(getErrorCode(YYError.RWD_OW_VIDEO_ERROR), "视频播放失败")
                }
                else -> {
                    mAdListener.onADComplete()
                }
            }
        }

        override fun onAdReady() {
            // Ready is reported as loaded and then as cached.
            mAdListener.onADLoaded()
            mAdListener.onVideoCached()
        }

        override fun onAdShow(adTag: String?) {
            UELogger.shownPlatform(tag , 7)
            mAdListener.onADShow()
        }

        override fun onSdkError(error: OnewaySdkError?, msg: String?) {
            UELogger.w("$tag Module-OW:${getOWSdkError(error)} msg: $error-$msg")
            // For example, a null error maps to code 7000 and LOAD_ERROR to 7013.
            mEvent.onError(7 , getOWSdkError(error)
                , "$error-$msg")
        }
    }

}
