/*
 * Wraps the com.qq.e unified banner view behind the YYBannerProxy contract. startLoad checks the
 * placement id, then load builds the banner with an inline listener, sets its refresh from the
 * placement and starts loading. SDK callbacks become calls on mAdListener for load, show, click,
 * close and overlay, or mEvent.onError on failure, and the banner view itself is handed out once
 * an ad arrives. mUBannerV is the one banner every method works on, and destroy releases it.
 */
package com.brabevel.yesdk.comm.platform.gdt

import android.view.ViewGroup

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger

class TXBannerController : YYBannerProxy() {
    /**
     * Holds the banner built by the latest load and stays null until then, so the other methods
     * use safe calls and do nothing before a load.
     */
    private var mUBannerV: UnifiedBannerView? = null

    override fun startLoad(id: String?) {
        // A null or empty id never reaches the SDK. It is reported through mEvent with the fixed
        // code 8100, and loading stops.
        if (id.isNullOrEmpty()) {
            UELogger.e("$tag G Module The Initial Id is Null")
            mEvent?.onError(2, 8100, "Internal Error")
            return
        }

        load(id)
    }

    private fun load(id: String) {
        // The callbacks refer back to mUBannerV, which this assignment sets before loadAD is
        // called.
        mUBannerV = UnifiedBannerView(context, id, object : UnifiedBannerADListener {
            override fun onNoAD(error: AdError?) {
                UELogger.w("$tag Module-Gdt:${error?.errorCode} msg: ${error?.errorMsg}")
                // The SDK code and message are forwarded unchanged, and both are null when the SDK
                // passes no AdError.
                mEvent?.onError(
                    2,
                    error?.errorCode,
                    error?.errorMsg
                )
            }

            override fun onADReceive() {
                //按配置宽度设置布局，高度自适应
                mUBannerV?.setLayoutParams(
                    ViewGroup.LayoutParams(
                        DensityUtil.dip2px(context, mPlacement.width!!),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                // The view goes to the listener only after its layout is set, so the host receives
                // a banner already as wide as the placement width converted from dp to pixels.
                mAdListener.onLoaded(mUBannerV!!)
            }

            override fun onADExposure() {
                UELogger.shownPlatform(tag, 2)
                mAdListener.onShow()
                // The download confirmation hook is attached on exposure, so only banners that
                // were actually shown get it.
                setDownloadConfirmListener()
            }

            override fun onADClosed() {
                mAdListener.onClosed()
            }

            override fun onADClicked() {
                mAdListener.onClicked()
            }

            override fun onADLeftApplication() {

            }

            override fun onADOpenOverlay() {
                mAdListener.onShowAdOverLay()
            }

            override fun onADCloseOverlay() {
                mAdListener.onAdCloseOverLay()
            }


        })
        // Carousel placements get a refresh value of 30, and all others pass 0.
        if (mPlacement.isCarousel) mUBannerV?.setRefresh(30) else mUBannerV?.setRefresh(0)

        //加载广告
        mUBannerV?.loadAD()
    }

    override fun destroy() {
        mUBannerV?.destroy()
    }

    override fun setDownloadConfirmListener() {
        // Each download confirmation is routed to the shared setDownloadDialog with the activity,
        // message and callback, and the app info argument is ignored.
        mUBannerV?.setDownloadConfirmListener { activity, appInfo, message, callback ->
            setDownloadDialog(activity, message, callback)
        }
    }

}
