/*
 * Loads a batch of feed ads and hands them out wrapped as StreamAdExpress objects. load asks the
 * shared manager for mPlacement.adCount ads. Errors go to UELogger and mEvent, while an empty
 * result goes to mAdListener as STM_KS_NO_DATA. Each returned ad gets a muted autoplay config and
 * is wrapped by bindShellStreamAd, whose getters read straight through to the SDK ad. SDK
 * interaction events reach the caller only after setStreamAdInteractionListener is called on a
 * wrapper, which builds the adapter from bindKsAdInteractionListener. render only reports success
 * to that listener.
 */
package com.brabevel.yesdk.comm.platform.ks

import android.view.View
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.utils.UELogger
import java.util.ArrayList

class KuaiSStreamLoader : YYStreamProxy() {
    /**
     * Holds only the wrappers from the latest non-empty load.
     */
    private val mAdList = ArrayList<StreamAdExpress>()

    override fun load(id: String) {
        // id must parse as a Long. With mPlacement.adCount of 3, the scene asks for three ads.
        val scene = KsScene.Builder(id.toLong())
            .adNum(mPlacement.adCount)
            .build()
        KSAdManagerHolder.get().loadFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(errorCode: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 9, errorCode, msg)
                mEvent.onError(9, errorCode, msg)
            }

            override fun onFeedAdLoad(list: MutableList<KsFeedAd>?) {
                // Null and empty lists both land here, so the caller gets a single error instead
                // of an empty list, and mAdList keeps its previous contents.
                if (list.isNullOrEmpty()) {
                    mAdListener.onError(YYError.STM_KS_NO_DATA.getErrorCode(), "没有广告数据")
                    return
                }
                // One config object is shared by every ad in the batch.
                val videoPlayConfig = KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)//无声
                    .dataFlowAutoStart(true)//数据流量下自动开始播放
                    .build()
                mAdList.clear()
                list.forEach {
                    it.setVideoPlayConfig(videoPlayConfig)//数据流量自动播放配置
                    mAdList.add(bindShellStreamAd(it))
                }
                // Each load replaces the contents of mAdList, and a copy of this batch is passed on.
                mAdListener.onAdLoaded(ArrayList(mAdList))
            }
        })
    }

    /**
     * A dislike is reported as onAdClosed. With a null listener, every callback does nothing
     * except the show log.
     */
    private fun bindKsAdInteractionListener(interactionListener: StreamAdInteractionListener?) = object : KsFeedAd.AdInteractionListener {
        override fun onAdClicked() {
            interactionListener?.onAdClicked()
        }

        override fun onAdShow() {
            interactionListener?.onAdShow()
            UELogger.shownPlatform(tag, 9)
        }

        override fun onDislikeClicked() {
            interactionListener?.onAdClosed()
        }

    }

    private fun bindShellStreamAd(ad: KsFeedAd) = object : StreamAdExpress {
        private var interactionListener: StreamAdInteractionListener? = null

        override fun getImgMode(): Int {
            // Returns the SDK's materialType unchanged.
            return ad.materialType
        }

        override fun getStreamView(): View? {
            // Asks the SDK for the view on every call, using the proxy's context.
            return ad.getFeedView(context)
        }

        override fun render() {
            // Draws nothing. It logs when no listener has been set and otherwise reports
            // onRenderSuccess.
            if (interactionListener == null) {
                UELogger.e("Unregistered StreamAdInteractionListener, Unable to give callback")
            }
            interactionListener?.onRenderSuccess()
        }

        override fun destroy() {
        }

        // interactionListener belongs to this wrapped ad alone; KS events are not forwarded until
        // this runs.
        override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {//注入KS
            interactionListener = listener
            ad.setAdInteractionListener(bindKsAdInteractionListener(listener))
        }

    }

}
