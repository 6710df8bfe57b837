/*
 * Wraps the platform's express draw-feed ads behind YYDrawStreamProxy. load requests
 * mPlacement.adCount ads sized from mPlacement. The load listener wraps each returned ad in a
 * StreamAdExpress, applies the placement's canPause setting and hands the wrappers to mAdListener.
 * Each wrapper forwards render, destroy, image mode and view to its own platform ad. Setting an
 * interaction or video listener on a wrapper first stores it in the controller's field, then
 * builds a platform listener that copies that field; request errors go to mEvent.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYDrawStreamProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.DislikeListener
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

class TTDrawStreamController: YYDrawStreamProxy() {

    /**
     * Assigned anew on each load call, before loadExpressDrawFeedAd uses it.
     */
    private lateinit var mTTNative: TTAdNative
    /**
     * Holds only the ads of the latest load; each onAdLoaded call receives a copy of that list.
     */
    private val mAdList = arrayListOf<StreamAdExpress>()
    /**
     * Each wrapper sets these just before binding; the bound listeners keep the value of that
     * moment, so each ad reports to the listeners set on it.
     */
    private lateinit var mAdInteractionListener: StreamAdInteractionListener
    private lateinit var mVideoAdListener: UEVideoListener

    /**
     * The returned wrapper holds one platform ad, so each StreamAdExpress controls exactly that
     * ad.
     */
    private fun bindShellAdStreamView(ad: TTNativeExpressAd): StreamAdExpress {
        return object : StreamAdExpress {
            override fun destroy() {
                ad.destroy()
            }

            override fun getImgMode(): Int {
                return ad.imageMode
            }

            override fun getStreamView(): View? {
                return ad.expressAdView
            }

            override fun render() {
                ad.render()
            }

            /**
             * The download confirm and dislike overrides only call the interface defaults, so
             * these wrappers add nothing of their own for them.
             */
            @Deprecated("")
            override fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {
                super.setDownloadConfirmListener(downloadListener)
            }

            override fun setDownloadConfirmListener() {
                super.setDownloadConfirmListener()
            }

            override fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {
                super.setStreamAdDislikeCallback(dislikeListener)
            }

            /**
             * The field must be assigned before binding, because the platform listener takes it
             * when it is bound.
             */
            override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
                mAdInteractionListener = listener
                ad.setExpressInteractionListener(bindTTAdInteractionListener())
            }

            /**
             * Same order as the interaction listener: the field is set first because
             * bindTTAdVideoListener reads it while building the platform listener.
             */
            override fun setStreamVideoAdListener(videoListener: UEVideoListener) {
                mVideoAdListener = videoListener
                ad.setVideoAdListener(bindTTAdVideoListener())
            }

        }
    }

    private fun bindTTAdInteractionListener(): TTNativeExpressAd.ExpressAdInteractionListener {
        return object: TTNativeExpressAd.ExpressAdInteractionListener {
            /**
             * Reading the lateinit field throws if no interaction listener was ever set; the only
             * caller assigns it just before.
             */
            private val mAdInteractionListener = this@TTDrawStreamController.mAdInteractionListener

            override fun onAdClicked(view: View?, type: Int) {
                mAdInteractionListener.onAdClicked()
            }

            override fun onAdShow(view: View?, type: Int) {
                UELogger.shownPlatform(tag, 1)
                mAdInteractionListener.onAdShow()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                mAdInteractionListener.onRenderFailed(code, msg)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // Render success carries no view or size to the caller; only the event is
                // forwarded.
                mAdInteractionListener.onRenderSuccess()
            }

        }
    }

    private fun bindTTAdListener(): TTAdNative.NativeExpressAdListener {
        return object: TTAdNative.NativeExpressAdListener {
            /**
             * Request errors are logged and sent to mEvent, not to mAdListener.
             */
            override fun onError(errorCode: Int, msg: String?) {
                UELogger.platformErrorMsg(tag, 1, errorCode, msg)
                mEvent.onError(1, errorCode, msg)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null list is reported through mAdListener with D_STM_TT_NO_DATA, while request
                // errors go through mEvent. An empty list still calls onAdLoaded, with an empty
                // list.
                if (ads == null) {
                    mAdListener.onError(getErrorCode(YYError.D_STM_TT_NO_DATA), "没有广告数据")
                    return
                }
                // Clearing first drops wrappers from earlier loads, so a second load replaces them
                // rather than appending to them.
                mAdList.clear()
                ads.forEach {
                    val ad = bindShellAdStreamView(it)
                    it.setCanInterruptVideoPlay(mPlacement.canPause)     //设置视频是否可以被点击播放
                    mAdList.add(ad)
                }
                //加载成功，回调给接入方，并返回封装好带有render方式的DrawFeedAd
                mAdListener.onAdLoaded(ArrayList(mAdList))
            }

        }
    }

    private fun bindTTAdVideoListener(): TTNativeExpressAd.ExpressVideoAdListener {
        return object: TTNativeExpressAd.ExpressVideoAdListener {
            /**
             * Throws if read before setStreamVideoAdListener has assigned the field; that method
             * assigns it first.
             */
            private val mVideoAdListener = this@TTDrawStreamController.mVideoAdListener

            override fun onClickRetry() {
                mVideoAdListener.onClickRetry()
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
                mVideoAdListener.onProgressUpdate(current, duration)
            }

            override fun onVideoAdComplete() {
                mVideoAdListener.onVideoAdComplete()
            }

            /**
             * A resumed video is reported as onVideoAdStartPlay, the same callback as a first
             * start, so the caller cannot tell the two apart.
             */
            override fun onVideoAdContinuePlay() {
                mVideoAdListener.onVideoAdStartPlay()
            }

            override fun onVideoAdPaused() {
                mVideoAdListener.onVideoAdPaused()
            }

            override fun onVideoAdStartPlay() {
                mVideoAdListener.onVideoAdStartPlay()
            }

            /**
             * Both codes pass through unchanged as onVideoAdError.
             */
            override fun onVideoError(errorCode: Int, extraCode: Int) {
                mVideoAdListener.onVideoAdError(errorCode, extraCode)
            }

            override fun onVideoLoad() {
                mVideoAdListener.onVideoAdLoad()
            }

        }
    }

    /**
     * Overrides the proxy's load; the slot asks for mPlacement.adCount ads and supports deep
     * links.
     */
    override fun load(id: String) {
        mTTNative = TTAdManagerHolder.get().createAdNative(context)
        val slot = AdSlot.Builder()
                .setCodeId(id)
                .setAdCount(mPlacement.adCount)
                .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
                .setSupportDeepLink(true)
                .build()

        // A fresh load listener is built for each request.
        mTTNative.loadExpressDrawFeedAd(slot, bindTTAdListener())
    }
}
