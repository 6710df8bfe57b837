/*
 * Dialog that holds the InMobi interstitial view in a fixed-size area with a close button, and
 * passes close actions to a listener. onCreate inflates the layout, finds the container and close
 * button, and sizes the ad area by orientation; setAdView then adds views at that size. When the
 * dialog stops, its container is emptied and the listener's onCancel fires, so each dismissal of a
 * shown dialog reaches the listener.
 */
package com.brabevel.yesdk.comm.platform.imb

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.brabevel.yesdk.R
import com.brabevel.yesdk.utils.DensityUtil

internal class IMBInterstitialDialog(context: Activity, private val isVertical: Boolean) :
    Dialog(context, R.style.yy_IMBInterstitialDialog) {

    private val mContext = context
    private lateinit var mAdContainer: FrameLayout
    private lateinit var mAdCloseBtn: ImageView
    private var width = 0
    private var height = 0

    /**
     * Relies on onCreate having run, because mAdContainer, width and height are assigned there;
     * before that, width and height are 0.
     */
    fun setAdView(view: View) {
        mAdContainer.addView(
                view,
                ViewGroup.LayoutParams(
                        width, height
                )
        )
    }

    private var mClickListener: IMBInterstitialListener? = null

    interface IMBInterstitialListener {

        fun onCloseClick()

        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yy_imb_interstitial_dialog)
        // Touches outside the dialog do not close it, so closing goes through the button or a back
        // press.
        setCanceledOnTouchOutside(false)
        initView()
        initEvent()
    }

    private fun initEvent(){
        // The button only notifies the listener; the controller decides whether to cancel the
        // dialog.
        mAdCloseBtn.setOnClickListener {
            mClickListener?.onCloseClick()
        }
    }

    private fun initView() {
        mAdContainer = findViewById(R.id.yy_imb_ad_container)
        mAdCloseBtn = findViewById(R.id.yy_btn_close)
        // Vertical gives 230 dp wide by 345 dp tall, otherwise 345 by 230, the same sizes the
        // controller requests.
        width = if (isVertical) DensityUtil.dip2px(mContext, 230F) else DensityUtil.dip2px(mContext, 345F)
        height = if (isVertical) DensityUtil.dip2px(mContext, 345F) else DensityUtil.dip2px(mContext, 230F)
    }

    fun setCloseClickListener(clickListener: IMBInterstitialListener){
        this.mClickListener = clickListener
    }

    val container: FrameLayout
        get() = mAdContainer

    override fun onStop() {
        super.onStop()
        // 销毁上次的view
        mAdContainer.removeAllViews()
        // Fires on every stop, whether it comes from the close button, a back press or the
        // controller's destroy.
        mClickListener?.onCancel()
    }
}
