/*
 * Loads TT native express feed ads and wraps each one in a StreamAdExpress that the caller can
 * render, place and destroy. load builds a slot from the id and mPlacement with a requested ad
 * count. The load listener turns the returned ads into wrappers and hands a copy of the list to
 * mAdListener. Each listener setter on a wrapper stores the caller's listener in a shared
 * controller field and then builds an SDK adapter that copies that field. A setter must run before
 * its adapter is built, because the fields are lateinit.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.DislikeListener
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

class TTStreamController : YYStreamProxy() {

    /**
     * Replaced with a new native instance on each load call.
     */
    private lateinit var mTTNative: TTAdNative
    /**
     * Holds only the ads of the latest load; each onAdLoaded call receives a copy of that list.
     */
    private val mList = arrayListOf<StreamAdExpress>()

    /**
     * Each wrapped ad sets these just before binding; the bound SDK callbacks keep the value of
     * that moment, so each ad reports to the listeners set on it.
     */
    private lateinit var mAdInteractionListener: StreamAdInteractionListener
    private lateinit var mDislikeListener: DislikeListener
    private lateinit var mAdVideoListener: UEVideoListener


    /**
     * Most wrapper methods delegate straight to the SDK ad; only the three listener setters touch
     * controller state.
     */
    private fun bindShellAdStreamView(ad: TTNativeExpressAd): StreamAdExpress {
        return object : StreamAdExpress {

            override fun render() {
                ad.render()
            }

            override fun getImgMode(): Int {
                return ad.imageMode
            }

            override fun getStreamView(): View? {
                return ad.expressAdView
            }

            override fun destroy() {
                ad.destroy()
            }

            override fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {
                // This must be assigned before the next line, because bindTTAdDislikeListener
                // reads the field when its object is created.
                this@TTStreamController.mDislikeListener = dislikeListener
                ad.setDislikeCallback(context, bindTTAdDislikeListener())
            }

            override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {
                this@TTStreamController.mAdInteractionListener = listener
                ad.setExpressInteractionListener(bindTTAdInteractionListener())
            }

            override fun setStreamVideoAdListener(videoListener: UEVideoListener) {
                mAdVideoListener = videoListener
                ad.setVideoAdListener(bindVideoListener())
            }

        }
    }

    private fun bindTTAdDislikeListener() = object : TTAdDislike.DislikeInteractionCallback {
        // If the field has never been set, this read throws UninitializedPropertyAccessException
        // when the adapter is created.
        private val mDislikeListener = this@TTStreamController.mDislikeListener

        override fun onCancel() {
            mDislikeListener.onCancel()
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            mDislikeListener.onSelected(position, value, enforce)
        }

        override fun onShow() {
            mDislikeListener.onShow()
        }

    }

    private fun bindTTAdInteractionListener() = object : TTNativeExpressAd.ExpressAdInteractionListener {
        private val mAdInteractionListener = this@TTStreamController.mAdInteractionListener

        override fun onAdClicked(view: View?, type: Int) {
            mAdInteractionListener.onAdClicked()
        }

        override fun onAdShow(view: View?, type: Int) {
            // The show is logged for the platform before the caller is notified.
            UELogger.shownPlatform(tag, 1)
            mAdInteractionListener.onAdShow()
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            // The SDK's (msg, code) arguments are reordered into the listener's (code, msg) order.
            mAdInteractionListener.onRenderFailed(code, msg)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            mAdInteractionListener.onRenderSuccess()
        }

    }

    private fun bindVideoListener() = object : TTNativeExpressAd.ExpressVideoAdListener {
        private val mAdVideoListener = this@TTStreamController.mAdVideoListener

        override fun onVideoError(error: Int, extraCode: Int) {
            mAdVideoListener.onVideoAdError(error, extraCode)
        }

        override fun onVideoAdStartPlay() {
            mAdVideoListener.onVideoAdStartPlay()
        }

        override fun onVideoAdPaused() {
            mAdVideoListener.onVideoAdPaused()
        }

        override fun onClickRetry() {
            mAdVideoListener.onClickRetry()
        }

        override fun onVideoLoad() {
            mAdVideoListener.onVideoAdLoad()
        }

        override fun onVideoAdComplete() {
            mAdVideoListener.onVideoAdComplete()
        }

        override fun onVideoAdContinuePlay() {
            // Resuming is reported as a fresh start, so the listener cannot tell a resume from the
            // first play.
            mAdVideoListener.onVideoAdStartPlay()
        }

        override fun onProgressUpdate(current: Long, duration: Long) {
            mAdVideoListener.onProgressUpdate(current, duration)
        }
    }

    private fun bindTTAdListener() = object : TTAdNative.NativeExpressAdListener {
        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
            // Only a null list is reported as a no-data error. An empty list still reaches
            // onAdLoaded, as an empty list.
            if (null == ads) {
                mAdListener.onError(getErrorCode(YYError.STM_TT_NO_DATA), "没有广告数据")
                return
            }
            // Wrappers from the previous load are dropped here, which is why onAdLoaded receives a
            // copy rather than mList itself.
            mList.clear()
            ads.forEach {
                val o = bindShellAdStreamView(it)
                mList.add(o)
            }
            mAdListener.onAdLoaded(ArrayList(mList))
        }

        override fun onError(errorCode: Int, msg: String?) {
            UELogger.w("$tag Module-C:" + errorCode + " msg--" + msg)
            // Load errors go through mEvent with the platform's own code, while the null-list case
            // above goes to mAdListener with an SDK code.
            mEvent.onError(1, errorCode, msg)
        }

    }

    override fun load(id: String) {
        mTTNative = TTAdManagerHolder.get().createAdNative(context)
        // The number of ads requested comes from mPlacement.adCount, and deep links are always
        // enabled.
        val slot = AdSlot.Builder()
                .setCodeId(id)
                .setAdCount(mPlacement.adCount)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
                .build()
        // Each load creates a new listener object, but every one of them writes into the same
        // mList.
        mTTNative.loadNativeExpressAd(slot, bindTTAdListener())
    }

}
