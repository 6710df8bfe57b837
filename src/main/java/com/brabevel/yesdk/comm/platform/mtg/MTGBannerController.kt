/*
 * Wraps an MBridge banner view behind the YYBannerProxy contract. startLoad parses the id, builds
 * a view sized from the placement's dp width and height, attaches a listener and starts loading.
 * The listener passes load, impression, close and click events to mAdListener and load failures to
 * mEvent. The view is held in mBannerView, so destroy acts only after startLoad has created one.
 */
package com.brabevel.yesdk.comm.platform.mtg

import android.widget.FrameLayout
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger

/**
 * MTG Banner 对接
 */
class MTGBannerController : YYBannerProxy() {

    /**
     * Null until startLoad gets an id with a comma; each such call replaces it with a new view.
     */
    private var mBannerView: MBBannerView? = null

    override fun destroy() {
        mBannerView?.let {
            // release runs only when the view holds children; a view with no children is left as
            // it is.
            if (it.childCount != 0) it.release()
        }
    }

    /**
     * The id is split on commas into placement and unit IDs. A null id, or one without a comma,
     * returns before any view is created, so no listener callback fires.
     */
    override fun startLoad(id: String?) {
        // id 格式: "placementId,unitId"
        val idList = id?.split(",")
        if (idList == null || idList.size < 2) return

        val viewWidth = DensityUtil.dip2px(context, mPlacement.width)
        val viewHeight = DensityUtil.dip2px(context, mPlacement.height)
        mBannerView = MBBannerView(context)
        // Only the first two parts are used, as placement ID then unit ID: "a,b,c" loads placement
        // a and unit b.
        mBannerView?.init(BannerSize(5, 200, 150), idList[0], idList[1])
        val params = FrameLayout.LayoutParams(viewWidth, viewHeight)
        mBannerView?.layoutParams = params
        mBannerView?.setAllowShowCloseBtn(true)

        // Carousel placements pass a refresh time of 30, all others 0.
        if (mPlacement.isCarousel) mBannerView?.setRefreshTime(30)
        else mBannerView?.setRefreshTime(0)

        mBannerView?.setBannerAdListener(bindAdListener())
        mBannerView?.load()
    }

    private fun bindAdListener() = object : BannerAdListener {

        override fun onLoadSuccessed(ids: MBridgeIds?) {
            // Passes the banner view itself to onLoaded, not the ids.
            this@MTGBannerController.mAdListener.onLoaded(this@MTGBannerController.mBannerView)
        }

        override fun onLoadFailed(ids: MBridgeIds?, errorMsg: String?) {
            val msg = getErrorCode(YYError.BAN_MTG_AD_FAILED)
            UELogger.w("${this@MTGBannerController.tag} Module-MTG:$msg, msg: $errorMsg")
            // Failures are logged and go to mEvent, not mAdListener, with the constant 5, the
            // mapped error code and the SDK's raw message.
            this@MTGBannerController.mEvent?.onError(
                5,
                msg,
                errorMsg
            )
        }

        override fun onLogImpression(ids: MBridgeIds?) {
            UELogger.shownPlatform(this@MTGBannerController.tag, 5)
            this@MTGBannerController.mAdListener.onShow()
        }

        override fun onCloseBanner(ids: MBridgeIds?) {
            this@MTGBannerController.mAdListener.onClosed()
        }

        override fun showFullScreen(ids: MBridgeIds?) {}
        override fun closeFullScreen(ids: MBridgeIds?) {}
        override fun onClick(ids: MBridgeIds?) {
            this@MTGBannerController.mAdListener.onClicked()
        }

        override fun onLeaveApp(ids: MBridgeIds?) {}
    }

}
