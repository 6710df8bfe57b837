/*
 * Loads a banner ad by posting the placement id, the stored app id and the package name to
 * "ad/api/customAd" and passing the reply to a banner view that is built on first use. startLoad
 * starts the request, and UERepository calls back into an anonymous UENetworkResult. A reply with
 * code 1 and data is handed to the view's loadResource. Any other reply, or a transport failure,
 * goes to mAdListener.onError.
 */
package com.brabevel.yesdk.comm.platform.yy

import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreBannerListener
import com.brabevel.yesdk.comm.core.view.YYBannerView
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

internal class YYBannerController : YYBannerProxy() {

    /**
     * Built on first access, which is in onSuccess or destroy, so context, mAdListener and
     * mPlacement's width and height must be set by then; destroy before any successful load builds
     * the view just to destroy it.
     */
    private val bannerView: YYCoreBannerListener by lazy { YYBannerView(context, mAdListener, mPlacement.width, mPlacement.height) }

    override fun destroy() = bannerView.destroy()

    /**
     * A null id returns Unit with no request and no error callback; an empty id is still sent.
     */
    override fun startLoad(id: String?) = id?.let { getBannerAdInfo(it) } ?: Unit

    private fun getBannerAdInfo(id: String) {
        val appId = UESpUtils.getString(context, "ye_id")
        val params = HashMap<String, String>()
        // Requires "ye_id" to be stored already, otherwise !! throws NullPointerException before
        // any request is made.
        params["app_id"] = appId!!
        params["ad_id"] = id
        params["sv"] = "5"
        params["package_name"] = AppUtils.getPackageName(context)
        params["app_type"] = "Android"
        params["ad_type"] = "3"
        UERepository.getObject("POST", "ad/api/customAd", params, CustomAdMode::class.java, object : UENetworkResult<CustomAdMode>() {
            override fun onSuccess(result: CustomAdMode?) {
                // A null result, a code other than 1, or null data all fall to the run block; for
                // a null result both code and msg reach onError as null.
                result?.takeIf { it.code == 1 && it.data != null }?.let {
                    bannerView.loadResource(it.data!!.ad_file, it.data?.ad_link, it.data!!.jump_way)
                } ?: run {
                    UELogger.e("$tag Module-YY:${result?.code}, msg: ${result?.msg}")
                    mAdListener.onError(result?.code, result?.msg)
                }
            }

            override fun onFailed(errorCode: Int, e: Exception?) {
                // The exception detail is replaced by this fixed message, and errorCode is passed
                // through unchanged.
                mAdListener.onError(errorCode, "server error, please check your network config")
                e?.printStackTrace()
            }
        })
    }
}
