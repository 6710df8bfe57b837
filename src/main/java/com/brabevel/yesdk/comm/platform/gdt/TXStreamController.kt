/*
 * Loads native express feed ads and wraps each returned NativeExpressADView in a StreamAdExpress
 * for the caller. load builds a NativeExpressAD from the placement's size and ad count and sets
 * its video and browser options. bindADListener turns load, exposure, click, close and render
 * callbacks into calls on mEvent, mAdListener and mAdInteractionListener. Wrappers write the
 * caller's interaction and video listeners into this controller's own fields. Those callbacks
 * therefore reach whichever listener was set last, no matter which ad view fires them.
 */
package com.brabevel.yesdk.comm.platform.gdt

import com.qq.e.ads.cfg.BrowserType
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import com.brabevel.yesdk.comm.event.YYStreamProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.listener.DislikeListener
import com.brabevel.yesdk.listener.StreamAdExpress
import com.brabevel.yesdk.listener.StreamAdInteractionListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.listener.UEVideoListener
import com.brabevel.yesdk.utils.UELogger

import java.util.ArrayList

internal class TXStreamController : YYStreamProxy() {

    /**
     * Replaced on every load call, so only the latest request is held.
     */
    private var mNativeAD: NativeExpressAD? = null

    /**
     * Created fresh in onADLoaded, so it holds only the wrappers from the latest successful load;
     * reading it before then throws.
     */
    private lateinit var mAdList: ArrayList<StreamAdExpress>

    /**
     * Shared by every wrapper. It stays null until a caller sets it, and until then the safe calls
     * below drop interaction callbacks.
     */
    internal var mAdInteractionListener: StreamAdInteractionListener? = null

    /**
     * Assigned in setStreamVideoAdListener just before bindVideoListener is attached to a view, so
     * video callbacks never find it uninitialized.
     */
    internal lateinit var mAdVideoListener: UEVideoListener

    private fun bindADListener(): NativeExpressAD.NativeExpressADListener {
        return object : NativeExpressAD.NativeExpressADListener {

            // 广告加载失败
            override fun onNoAD(error: AdError?) {

                UELogger.w("$tag Module-Gdt:${error?.errorCode} msg: ${error?.errorMsg}")

                mEvent.onError(
                    2, error?.errorCode, error?.errorMsg
                )
            }

            // 广告加载回调
            override fun onADLoaded(adViews: MutableList<NativeExpressADView>?) {

                // A null list is reported to mAdListener as STM_TX_NO_DATA, while an empty list
                // still reaches onAdLoaded as an empty result.
                if (adViews == null) {

                    UELogger.e("$tag Module-Gdt:${YYError.STM_TX_NO_DATA.getErrorCode()} msg: 无广告数据返回")

                    mAdListener.onError(
                        YYError.STM_TX_NO_DATA.getErrorCode(), "无广告数据返回"
                    )

                    return
                }

                mAdList = arrayListOf()

                // Order is kept, so the wrapper at index i belongs to adViews[i].
                adViews.forEach {
                    val streamAdExpress = bindStreamAdData(it)
                    mAdList.add(streamAdExpress)
                }
                // 广告加载成功
                mAdListener.onAdLoaded(mAdList)

            }

            // 广告曝光
            override fun onADExposure(adView: NativeExpressADView?) {

                // 上报广告展示成功
                UELogger.shownPlatform(tag, 2)

                // Exposure is logged before it is forwarded, so the platform show report is made
                // even when no listener is set.
                mAdInteractionListener?.onAdShow()
            }

            // 广告点击回调
            override fun onADClicked(adView: NativeExpressADView?) {

                mAdInteractionListener?.onAdClicked()

            }

            // 广告点击造成关闭回调
            override fun onADClosed(adView: NativeExpressADView?) {

                mAdInteractionListener?.onAdClosed()

            }

            override fun onADCloseOverlay(p0: NativeExpressADView?) {
            }

            override fun onADLeftApplication(p0: NativeExpressADView?) {
            }

            override fun onADOpenOverlay(p0: NativeExpressADView?) {
            }

            // 广告渲染回调
            override fun onRenderSuccess(adView: NativeExpressADView?) {

                mAdInteractionListener?.onRenderSuccess()

            }

            // 广告渲染失败回调
            override fun onRenderFail(adView: NativeExpressADView?) {

                UELogger.e("$tag Module-Gdt:${YYError.STM_TX_RENDER_FAILED.getErrorCode()} msg: 广告渲染失败")
                // The failure goes only to the controller-wide listener; mAdListener is not told.
                mAdInteractionListener?.onRenderFailed(
                    YYError.STM_TX_RENDER_FAILED.getErrorCode(),
                    "广告渲染失败"
                )

            }

        }

    }

    /**
     * 信息流视频广告播放相关回调监听(建议使用)
     * adView:回调该广告对象
     */
    internal fun bindVideoListener(): NativeExpressMediaListener {
        return object : NativeExpressMediaListener {

            // 视频初始化完成后的回调
            override fun onVideoInit(adView: NativeExpressADView?) {
            }

            // 视频加载中回调
            override fun onVideoLoading(adView: NativeExpressADView?) {
            }

            // 视频缓存完毕回调
            override fun onVideoCached(adView: NativeExpressADView?) {
            }

            // 视频Loaded会回调该方法，通知视频广告可以开始播放
            override fun onVideoReady(adView: NativeExpressADView?, videoDuration: Long) {

                mAdVideoListener.onVideoAdLoad()

            }

            // 视频开始播放回调
            override fun onVideoStart(adView: NativeExpressADView?) {

                // 视频开始播放
                mAdVideoListener.onVideoAdStartPlay()
            }

            // 视频暂停播放回调
            override fun onVideoPause(adView: NativeExpressADView?) {

                mAdVideoListener.onVideoAdPaused()
            }

            // 视频播放完成回调
            override fun onVideoComplete(adView: NativeExpressADView?) {

                mAdVideoListener.onVideoAdComplete()

            }

            // 打开视频详情页回调
            override fun onVideoPageOpen(adView: NativeExpressADView?) {
            }

            // 关闭视频详情页回调
            override fun onVideoPageClose(adView: NativeExpressADView?) {
            }

            // 视频播放失败回调
            override fun onVideoError(adView: NativeExpressADView?, adError: AdError?) {

                // If adError or its code is null, the first argument falls back to 2403. For
                // example, a null adError gives onVideoAdError(2403, 2403).
                mAdVideoListener.onVideoAdError(
                    adError?.errorCode ?: 2403,
                    2403
                )

            }

        }

    }

    /**
     * 与广商进行互动的所有监听回调
     */

    private fun bindStreamAdData(adView: NativeExpressADView): StreamAdExpress {
        // Each wrapper sends destroy, render and view access straight to its own adView, while its
        // listener setters write fields of the controller.
        return object : StreamAdExpress {
            override fun destroy() {
                adView.destroy()
            }

            override fun getStreamView(): NativeExpressADView {
                return adView
            }

            override fun render() {
                adView.render()
            }

            override fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {

                adView.setDownloadConfirmListener { _, _, _, _ ->
                }

            }

            override fun getImgMode(): Int {

                return -1
            }

            override fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) {

                // 设置广告行为监听
                mAdInteractionListener = listener

            }

            /**
             * The video listener is stored before the media listener is attached, so the first
             * video callback already sees it. Calling this on a second wrapper also replaces the
             * listener that the first wrapper's view reports to.
             */
            override fun setStreamVideoAdListener(videoListener: UEVideoListener) {

                // 视频广告监听
                mAdVideoListener = videoListener

                adView.setMediaListener(bindVideoListener())
            }

            override fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) {

                // Uses the interface's default behaviour; nothing is attached to adView here.
                super.setStreamAdDislikeCallback(dislikeListener)

            }

            override fun setDownloadConfirmListener() {

                // As in the splash controller, the activity, name and callback go to
                // setDownloadDialog and the second argument is dropped.
                adView.setDownloadConfirmListener { activity, _, name, back ->

                    setDownloadDialog(activity, name, back)

                }

            }

        }
    }

    override fun load(id: String) {

        // The placement's width and height are converted to Int for ADSize.
        val mADSize = ADSize(mPlacement.width.toInt(), mPlacement.height.toInt())

        mNativeAD = NativeExpressAD(
            context, mADSize, id, bindADListener()
        )

        // Options are set on this instance before loadAD starts the request for mPlacement.adCount
        // ads; the results come back through the listener from bindADListener.
        mNativeAD?.apply {

            /*****建议设置*****/

            // VideoOption 设置广告中包含的视频是否自动播放和自动播放策略
            val videoOption: VideoOption =
                VideoOption.Builder().setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .setDetailPageMuted(false) // 表示点击调用广告详情页时是否开启声音
                    .build()
            // Autoplay starts muted. The option is applied before loadAD so the request uses it.
            setVideoOption(videoOption)

            /*****非必须设置*****/

            // 设置广告打开浏览器方式
            setBrowserType(BrowserType.Inner)

            /*****开始加载****/

            this.loadAD(mPlacement.adCount)

        }

    }

}
