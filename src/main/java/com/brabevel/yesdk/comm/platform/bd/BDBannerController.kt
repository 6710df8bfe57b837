/*
 * Wraps a Baidu banner AdView as a YYBannerProxy. startLoad builds the view, adds a hidden cancel
 * button and hands the view to mAdListener at once. SDK callbacks later report show, click and
 * close to mAdListener, and failures to mEvent. The cancel button appears only after onAdShow, and
 * tapping it reports a close and empties the view.
 */
package com.brabevel.yesdk.comm.platform.bd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.mobads.sdk.api.AdSize
import com.baidu.mobads.sdk.api.AdView
import com.baidu.mobads.sdk.api.AdViewListener
import com.brabevel.yesdk.R
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger
import org.json.JSONObject

class BDBannerController : YYBannerProxy() {
    private var adView: AdView? = null
    private var btnCancel: View? = null
    override fun destroy() {
        adView?.destroy()
    }

    override fun startLoad(id: String?) {
        btnCancel = LayoutInflater.from(context).inflate(R.layout.yy_btn_cancel, null)
        adView = AdView(context, null, mPlacement.isCarousel, AdSize.Banner, id)
        // Each adViewListener() call builds a new listener object, but every one forwards to the
        // same mAdListener, so calling onAdClose here reports the close the same way the SDK
        // callback would.
        btnCancel?.findViewById<ImageView>(R.id.yy_iv_cancel)?.setOnClickListener {
            adViewListener().onAdClose(null)
            adView?.removeAllViews()
        }
        adView?.setListener(adViewListener())

        // The width is the placement width in dp converted to pixels, and the height follows the
        // content.
        adView?.layoutParams = ViewGroup.LayoutParams(DensityUtil.dip2px(context, mPlacement.width), ViewGroup.LayoutParams.WRAP_CONTENT)
        btnCancel?.let { adView?.addView(it) }
        btnCancel?.visibility = View.GONE

        // The view is reported as loaded before any SDK callback arrives, since onAdReady below
        // does nothing.
        mAdListener.onLoaded(adView)
    }

    private fun adViewListener() = object : AdViewListener {
        override fun onAdReady(p0: AdView?) {
        }

        override fun onAdShow(p0: JSONObject?) {
            btnCancel?.visibility = View.VISIBLE
            UELogger.shownPlatform(tag, 4)
            mAdListener.onShow()
        }

        override fun onAdClick(p0: JSONObject?) {
            mAdListener.onClicked()
        }

        override fun onAdFailed(p0: String?) {
            UELogger.w("$tag Module-BD:$p0, code: ${getErrorCode(YYError.BAN_BD_AD_FAILED)} ")
            mEvent?.onError(4, getErrorCode(YYError.BAN_BD_AD_FAILED), p0)
        }

        override fun onAdSwitch() {
        }

        override fun onAdClose(p0: JSONObject?) {
            mAdListener.onClosed()
        }
    }
}
