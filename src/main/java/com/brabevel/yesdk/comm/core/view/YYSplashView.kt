/*
 * Shows a full-screen splash ad in a FrameLayout and drives a SplashListener through show, click,
 * cancel and error callbacks. loadResource stores the link and jump type, then requests the image
 * with the caller's timeOut. On success the image, logo, skip text and jump button appear. The
 * countdown and the show report start only if onVisibilityAggregated last reported the view as
 * visible when the image arrives. The countdown ends with onAdCanceled, as does tapping skip, and
 * detaching cancels the timer and recycles a loaded bitmap.
 */
package com.brabevel.yesdk.comm.core.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brabevel.yesdk.R
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.core.listener.YYCoreSplashListener
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.listener.SplashListener
import com.brabevel.yesdk.utils.UELogger

class YYSplashView(context: Activity, private val timeOut: Int, private val mListener: SplashListener) : FrameLayout(context), YYCoreSplashListener {

    private val mContext: Activity

    private val btnJump: View
    private val tvLogo: TextView
    private val ivSplash: ImageView
    private var tvSkip: TextView
    private var timer: CountDownTimer? = null
    private var isValid: Boolean = false
    /**
     * Latest aggregated visibility, read only when the image finishes loading.
     */
    private var isVisible: Boolean = false
    private var link: String? = null
    /**
     * -1 stands for a missing jump type and matches neither click branch.
     */
    private var jumpType: Int = -1

    init {
        this.mContext = context
        //加载模板布局
        val view = View.inflate(mContext, R.layout.yy_splash, this)
        // Inflated without a parent and added to this view only after a successful load.
        btnJump = View.inflate(mContext, R.layout.yy_btn_splash_jump, null)
        tvLogo = view.findViewById(R.id.yy_logo)
        ivSplash = view.findViewById(R.id.yy_iv_splash)
        tvSkip = view.findViewById(R.id.yy_tv_skip)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        init()
    }

    override fun getView(): YYSplashView {
        return this
    }

    private fun init() {
        tvLogo.visibility = View.GONE
        tvSkip.visibility = View.GONE
        // Runs for 5000 ms with a tick every 1000 ms, regardless of timeOut; it is created here
        // but started only in the success callback.
        timer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                mListener.onAdCanceled()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows the remaining whole seconds by integer division, e.g. 4300 ms left gives
                // 4.
                tvSkip.text = String.format(mContext.resources.getString(R.string.yy_str_skip), millisUntilFinished / 1000)
            }
        };
        // Cancelling first stops onFinish from sending a second onAdCanceled.
        tvSkip.setOnClickListener {
            timer?.cancel()
            mListener.onAdCanceled()
        }

        // Unlike the banner, a click is reported only when the ad is loaded and has a link, and
        // only after navigation starts.
        ivSplash.setOnClickListener {
            if (isValid && link != null) {
                //按跳转类型打开链接：1 内部，2 外部
                when (jumpType) {
                    1 -> jumpInternalBrowse()
                    2 -> jumpExternalBrowse()
                }
                mListener.onAdClicked()
            }
        }
    }

    private fun jumpExternalBrowse() {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mContext.startActivity(intent)
    }

    /**
     * Opens the link in YYWebViewActivity under the yy_url extra; no overlay callback is sent
     * here.
     */
    private fun jumpInternalBrowse() {
        val intent = Intent(mContext, YYWebViewActivity::class.java)
        intent.putExtra("yy_url", link)
        mContext.startActivity(intent)
    }

    /**
     * Recycles the bitmap behind the drawable, cast to BitmapDrawable, unless it is already
     * recycled.
     */
    private fun recycleResource(iv: ImageView?) {
        if (iv != null) {
            val drawable = iv.drawable
            if (drawable != null) {
                val bitmap = (drawable as BitmapDrawable).bitmap
                if (bitmap != null && !bitmap.isRecycled)
                    bitmap.recycle()//回收内存
            }
        }
    }

    private fun requestImg(imgUrl: String) {
        UERepository.getBitMap(imgUrl, timeOut, object : UENetworkResult<Bitmap>() {
            override fun onSuccess(result: Bitmap?) {
                ivSplash.setImageBitmap(result)
                isValid = true
                tvLogo.visibility = View.VISIBLE
                tvSkip.visibility = View.VISIBLE
                // Adding btnJump only here keeps the jump button out of view when loading fails.
                addView(btnJump)
                // If the view is not visible at this moment, neither the countdown nor the show
                // report starts in this class.
                if (isVisible) {
                    timer?.start() //开始倒计时
                    mListener.onAdShow()
                    UELogger.shownPlatform("splashAd", 7)
                }
            }

            override fun onFailed(errorCode: Int, e: Exception?) {
                // Clears isValid so clicks open nothing and detaching skips bitmap recycling.
                isValid = false
                mListener.onError(errorCode, "HTTP ERROR LOAD AD FAILED")
                UELogger.e("splashAd Module-YY:$errorCode, Network error")
                e?.printStackTrace()
            }
        })
    }

    override fun loadResource(filePath: String, link: String?, jumpType: Int?) {
        this.link = link
        // A null jump type becomes -1, so a click opens nothing but is still reported when the ad
        // is loaded and has a link.
        this.jumpType = jumpType ?: -1
        requestImg(filePath)
    }

    /**
     * Cancelling the timer stops onFinish from firing onAdCanceled after the view is gone; the
     * bitmap is recycled only if a load succeeded.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        if (isValid)
            recycleResource(ivSplash)
    }

    /**
     * Records aggregated visibility so requestImg can decide whether to start the countdown.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        this.isVisible = isVisible
    }
}
