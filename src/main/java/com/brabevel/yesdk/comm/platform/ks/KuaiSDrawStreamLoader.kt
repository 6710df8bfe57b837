/*
 * Loads draw-style stream ads through KSAdManagerHolder. Each KsDrawAd is wrapped in a
 * StreamAdExpress shell, and the shells go to mAdListener as a list. The interaction and video
 * listeners set on any shell are stored in loader fields, so every shell from this loader reports
 * to the pair set most recently. A shell forwards clicks and shows only after
 * setStreamAdInteractionListener, because that call is what attaches the bridge to the KsDrawAd.
 */
package com.brabevel.yesdk.comm.platform.ks

import android.view.View

import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.brabevel.yesdk.comm.event.YYDrawStreamProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.DislikeListener
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

/**
 * 快手draw样式信息流代理
 */
class KuaiSDrawStreamLoader : YYDrawStreamProxy() {

    private var mInteractionListener: StreamAdInteractionListener? = null
    private var mVideoListener: UEVideoListener? = null
    /**
     * Holds only the ads of the latest successful load; each successful load passes a copy of that
     * list.
     */
    private val mAdList = ArrayList<StreamAdExpress>()

    /**
     * The bridge reads mInteractionListener and mVideoListener when each event fires, not when the
     * bridge is built, so later listener changes still apply.
     */
    private fun bindKsInteractionListener(): KsDrawAd.AdInteractionListener {
        return object : KsDrawAd.AdInteractionListener {
            override fun onAdClicked() {
                mInteractionListener?.onAdClicked()
            }

            override fun onAdShow() {
                mInteractionListener?.onAdShow()
                UELogger.shownPlatform(tag, 9)
            }

            override fun onVideoPlayEnd() {
                mVideoListener?.onVideoAdComplete()
            }

            override fun onVideoPlayError() {
                // A fixed error code is sent for every play error, with 0 as the second argument.
                mVideoListener?.onVideoAdError(getErrorCode(YYError.D_STM_KS_VIDEO_ERROR), 0)
            }

            override fun onVideoPlayPause() {
                mVideoListener?.onVideoAdPaused()
            }

            /**
             * A resume is reported through the same callback as a first start.
             */
            override fun onVideoPlayResume() {
                mVideoListener?.onVideoAdStartPlay()
            }

            override fun onVideoPlayStart() {
                mVideoListener?.onVideoAdStartPlay()
            }

        }
    }

    private fun bindShellDrawStreamAd(ksDraw: KsDrawAd?): StreamAdExpress {

        return object : StreamAdExpress {
            override fun destroy() {

            }

            override fun getImgMode(): Int {
                return ksDraw!!.materialType
            }

            override fun getStreamView(): View? {
                return ksDraw?.getDrawView(context)
            }

            /**
             * No drawing happens here. A render counts as successful at once, and if no listener
             * is registered it is only logged.
             */
            override fun render() {
                if (mInteractionListener == null) {
                    UELogger.e("Unregistered StreamAdInteractionListener, Unable to give callback")
                }
                mInteractionListener?.onRenderSuccess()
            }

            override fun setDownloadConfirmListener() {
                super.setDownloadConfirmListener()
            }

            @Deprecated(message = "")
            override fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
                super.setDownloadConfirmListener(downloadListener)
            }

            override fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {
                super.setStreamAdDislikeCallback(dislikeListener)
            }

            override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
                // This writes the loader's field, not one kept per shell, so it also redirects
                // callbacks from shells built earlier.
                this@KuaiSDrawStreamLoader.mInteractionListener = listener
                ksDraw?.setAdInteractionListener(bindKsInteractionListener())
            }

            override fun setStreamVideoAdListener(videoListener: UEVideoListener) {
                this@KuaiSDrawStreamLoader.mVideoListener = videoListener
            }
        }
    }

    override fun load(id: String) {
        // The id is parsed as a Long, and the number of ads requested comes from the placement's
        // adCount.
        val scene = KsScene.Builder(id.toLong())
                .adNum(mPlacement.adCount)
                .build()
        KSAdManagerHolder.get().loadDrawAd(scene, object : KsLoadManager.DrawAdListener {
            override fun onDrawAdLoad(adList: MutableList<KsDrawAd>?) {
                // A null or empty result reports an error and returns, leaving the previous load's
                // shells in mAdList.
                if (adList.isNullOrEmpty()) {
                    mAdListener.onError(getErrorCode(YYError.D_STM_KS_NO_DATA), "没有广告数据")
                    return
                }
                // Clearing first keeps only this load's ads. The copy handed on below is not
                // affected when a later load clears mAdList.
                mAdList.clear()
                adList.forEach { ksDraw ->
                    mAdList.add(bindShellDrawStreamAd(ksDraw))
                }
                mAdListener.onAdLoaded(ArrayList(mAdList))
            }

            // Platform errors go to mEvent with the SDK's own code and message.
            override fun onError(code: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, code, msg)
                mEvent.onError(9, code, msg)
            }

        })
    }

}
