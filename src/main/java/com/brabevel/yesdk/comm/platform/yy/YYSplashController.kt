/*
 * Loads a splash ad into a container supplied by the caller. startLoad stores the container and
 * checks the id, then getSplashAdContent posts the same request as the banner controller with a
 * different ad_type. On success the resource is loaded into a lazily built splash view, which
 * replaces the container's contents. verifySize then checks the view's laid-out size against the
 * screen. A bad id is reported through mEvent, while failed replies and network errors go to
 * mAdListener.
 */
package com.brabevel.yesdk.comm.platform.yy

import android.view.ViewGroup
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreSplashListener
import com.brabevel.yesdk.comm.core.view.YYSplashView
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.YYUIUtils

internal class YYSplashController : YYSplashProxy() {

    /**
     * Set only in startLoad, before the request starts, so onSuccess always finds it initialised.
     */
    private lateinit var mContainer: ViewGroup

    /**
     * Built on first use in onSuccess, capturing mPlacement.adTimeOut and mAdListener at that
     * moment.
     */
    private val splashView: YYCoreSplashListener by lazy { YYSplashView(context, mPlacement.adTimeOut, mAdListener) }


    override fun destroy() {

    }

    override fun startLoad(id: String?, container: ViewGroup) {
        mContainer = container
        // A null or empty id is logged and reported through mEvent.
        id?.takeIf { it.isNotEmpty() }?.let { getSplashAdContent(it) } ?: run {
            UELogger.e("$tag Something happened ,THE adID is null")
            mEvent.onError(6, -1, "id is null or blank")
        }
    }

    private fun getSplashAdContent(id: String) {
        val appId = UESpUtils.getString(context, "ye_id")
        val params = HashMap<String, String>()
        // Requires "ye_id" to be stored already, otherwise !! throws before the request is sent.
        params["app_id"] = appId!!
        params["ad_id"] = id
        params["sv"] = "5"
        params["package_name"] = AppUtils.getPackageName(context)
        params["app_type"] = "Android"
        params["ad_type"] = "1"
        UERepository.getObject("POST", "ad/api/customAd", params, CustomAdMode::class.java, object : UENetworkResult<CustomAdMode>() {
            override fun onSuccess(result: CustomAdMode?) {
                // Anything other than code 1 with data is passed to mAdListener.onError with the
                // server's code and msg, both null for a null result; unlike the banner path,
                // nothing is logged.
                result?.takeIf { it.code == 1 && it.data != null }?.let {
                    splashView.loadResource(it.data!!.ad_file, it.data?.ad_link, it.data?.jump_way)
                    // Only the screen size is read now; the size check itself runs later in a
                    // posted runnable, after the view has been added below.
                    verifySize()
                    // Clearing first also detaches a splash view added to this container by an
                    // earlier load, since addView throws IllegalStateException for a child that
                    // still has a parent.
                    mContainer.removeAllViews()
                    mContainer.addView(splashView.getView())
                } ?: mAdListener.onError(result?.code, result?.msg)
            }

            override fun onFailed(errorCode: Int, e: Exception?) {
                UELogger.i("$tag Module-YY Error:$errorCode")
                // The exception detail is dropped from the callback and only printed.
                mAdListener.onError(errorCode, "HTTP ERROR LOAD AD FAILED")
                e?.printStackTrace()
            }
        })
    }

    /**
     * Example on a 1080x1920 screen: the height limit is 1920*0.75=1440, so a 1080x1500 view
     * passes, while 1080x1400 or 1000x1920 reports SP_ILLEGAL_SIZE. A view still sized 0 when the
     * runnable runs also fails.
     */
    private fun verifySize() {
        val parentWidth = YYUIUtils.getScreenWidth(context)
        val parentHeight = YYUIUtils.getScreenHeight(context)
        splashView.getView().post {
            val width = splashView.getView().width
            val height = splashView.getView().height
            // The splash view must span the full screen width and at least 3/4 of its height
            if (parentWidth != width || parentHeight * 0.75 > height) {
                // Reported after the view is already in the container, so the ad stays shown
                // alongside the error callback.
                mAdListener.onError(YYError.SP_ILLEGAL_SIZE.getErrorCode(), "开屏广告位尺寸不合法")
                UELogger.e("$tag 广告位尺寸不合法，请严格按照规定尺寸进行展示")
            }
        }
    }

}
