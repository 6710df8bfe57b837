/*
 * Wraps the platform's express banner ad behind YYBannerProxy. startLoad rejects a null or empty
 * id, then load requests one ad sized from mPlacement. When the request returns, the first ad is
 * kept, rendered and given interaction and dislike listeners. Request errors go to mEvent, while
 * render, show, click, close and dislike events go to mAdListener. onLoaded fires only after a
 * successful render and carries the rendered view; destroy releases the kept ad.
 */
package com.brabevel.yesdk.comm.platform.csj

import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.brabevel.yesdk.utils.UELogger

class TTBannerController: YYBannerProxy() {

    private var mTTAdNative: TTAdNative? = null
    private lateinit var slot: AdSlot
    private var mTTAd: TTNativeExpressAd? = null

    private fun bindAdListener(ad: TTNativeExpressAd?) {
        ad?.let {

            it.setExpressInteractionListener(object: TTNativeExpressAd.AdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    mAdListener.onClicked()
                }

                override fun onAdDismiss() {
                    mAdListener.onClosed()
                }

                override fun onAdShow(view: View?, type: Int) {
                    UELogger.shownPlatform(tag, 1)
                    mAdListener.onShow()
                }

                // Render failures go to mAdListener, not to mEvent like request errors.
                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    mAdListener.onError(code, msg)
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    mAdListener.onLoaded(view)
                }

            })
            bindDislike(it)
        }
    }

    private fun bindDislike(ad: TTNativeExpressAd) {
        ad.setDislikeCallback(this@TTBannerController.context, object: TTAdDislike.DislikeInteractionCallback {

            override fun onCancel() {
                mAdListener.onDislikeCanceled()
            }

            override fun onSelected(code: Int, msg: String?, enforced: Boolean) {
                mAdListener.onDislikeSelected(code, msg)
            }

            override fun onShow() {
                mAdListener.onDislikeShow()
            }

        })
    }

    private fun load(id: String) {
        // A new TTAdNative is created on every load, using the proxy's context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        slot = AdSlot.Builder().setCodeId(id)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mPlacement.width, mPlacement.height)
                .build()

        mTTAdNative?.loadBannerExpressAd(slot, object: TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String?) {
                UELogger.platformErrorMsg(tag, 1, code, message)
                mEvent?.onError(1, code, message)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty list ends here with no callback to either mEvent or mAdListener.
                if (ads != null && ads.isNotEmpty()) {
                    mTTAd = ads[0]
                    // Only carousel placements get a slide interval, 30 * 1000 = 30000.
                    if (mPlacement.isCarousel) mTTAd?.setSlideIntervalTime(30 * 1000)
                    mTTAd?.render()
                    bindAdListener(mTTAd)
                }
            }
        })
    }

    override fun destroy() {
        // Only the ad kept by the latest successful load is destroyed, and the reference itself is
        // kept.
        mTTAd?.destroy()
    }

    override fun startLoad(id: String?) {
        // A missing id never reaches load; it is reported through mEvent with code 8100.
        if (id == null || id.isEmpty()) {
            UELogger.e("$tag C Module The Initial Id is Null")
            mEvent?.onError(1, 8100, "Internal Error")
            return
        }
        load(id)
    }
}
