/*
 * Loads one reward video from the ad SDK and plays it when asked, mapping the SDK's load and
 * playback callbacks onto the proxy's mAdListener. loadAd first fixes videoConfig from
 * mPlacement.orientation, so the orientation in force at load time decides landscape or portrait
 * playback in show. The load goes through the shared KSAdManagerHolder manager, and errors are
 * logged and sent to mEvent. The first returned ad is stored in mRewardVideoAd, gets its
 * interaction listener and is reported as cached. show plays only a stored ad whose isAdEnable is
 * true.
 */
package com.brabevel.yesdk.comm.platform.ks

import android.content.res.Configuration
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.brabevel.yesdk.comm.event.YYRewardVideoProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class KuaiSRewardVideoLoader : YYRewardVideoProxy() {
    private var mRewardVideoAd: KsRewardVideoAd? = null
    /**
     * Must run after mRewardVideoAd is assigned, because the listener attaches to whichever ad the
     * field holds at that moment.
     */
    private fun setInteractionListener() {
        mRewardVideoAd?.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
                mAdListener.onVideoBarClick()
            }

            // Page dismiss is the only event that reports the ad as closed.
            override fun onPageDismiss() {
                mAdListener.onClosed()
            }

            override fun onVideoPlayError(errorCode: Int, i: Int) {
                mAdListener.onError(errorCode, "onVideoPlayError $i")
            }

            override fun onVideoPlayEnd() {
                mAdListener.onADComplete()
            }

            override fun onVideoPlayStart() {
                mAdListener.onADShow()
            }

            override fun onVideoSkipToEnd(longValue: Long) {
                mAdListener.onSKipVideo()
            }

            override fun onRewardVerify() {
                // The reward is reported as granted, with every other detail null.
                mAdListener.onReward(true, null, null, null, null, null)
            }
        })
    }

    override fun loadAd(id: String) {
        val scene = KsScene.Builder(id.toLong()).build()
        val builder = KsVideoPlayConfig.Builder()
        // Only ORIENTATION_PORTRAIT gives portrait playback; landscape, undefined or any other
        // value shows landscape.
        if (mPlacement.orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.showLandscape(false)
        } else {
            builder.showLandscape(true)
        }
        videoConfig = builder.build()
        KSAdManagerHolder.get().loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(errorCode: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, errorCode, msg)
                mEvent.onError(9, errorCode, msg)
            }

            override fun onRequestResult(i: Int) {
                mAdListener.onADLoaded()
            }

            override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
                // Only list[0] is used. A null or empty list leaves the prior ad in place and
                // sends nothing.
                if (list != null && list.isNotEmpty()) {
                    mRewardVideoAd = list[0]
                    setInteractionListener()
                    mAdListener.onVideoCached()
                }
            }
        })
    }

    private var videoConfig: KsVideoPlayConfig? = null
    override fun show() {
        // Before a load, or while the ad reports itself not enabled, this does nothing.
        if (mRewardVideoAd != null && mRewardVideoAd!!.isAdEnable) {
            mRewardVideoAd?.showRewardVideoAd(context, videoConfig)
        }
    }
}
