/*
 * Shows a banner ad in a RelativeLayout sized from dp values and reports its lifecycle to a
 * BannerAdListener. loadResource stores the link and jump type, starts the image request and sets
 * the layout size. On success the bitmap appears with the close button and logo, and the loaded
 * callback fires. Exposure is reported from onVisibilityChanged only when an image is present and
 * the view is visible, and isShowed stops it from repeating. Clicks always notify the listener and
 * open the link in an internal web activity or an external viewer, chosen by jump type; destroy
 * recycles the displayed bitmap.
 */
package com.brabevel.yesdk.comm.core.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brabevel.yesdk.R
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.core.listener.YYCoreBannerListener
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.listener.BannerAdListener
import com.brabevel.yesdk.utils.DensityUtil
import com.brabevel.yesdk.utils.UELogger

class YYBannerView(context: Context, private val mAdListener: BannerAdListener, private val width: Float, private val height: Float) : RelativeLayout(context), YYCoreBannerListener {

    private val mContext: Context

    private val ivBanner: ImageView
    private val yyContainer: RelativeLayout
    private val yyCancel: ImageView
    private val yyLogo: TextView

    /**
     * Set only on a successful download; until then clicks notify the listener but open nothing.
     */
    private var isValid: Boolean = false //是否广告素材是否有效
    private var isShowed: Boolean = false //避免多余的曝光上报
    private var link: String? = null
    /**
     * -1 stands for a missing jump type and matches neither branch of the click handler.
     */
    private var jumpType: Int = -1

    init {
        this.mContext = context
        //加载模板布局
        val view = View.inflate(mContext, R.layout.yy_banner, this)
        ivBanner = view.findViewById(R.id.yy_iv_banner)
        yyContainer = view.findViewById(R.id.yy_banner_container)
        yyCancel = view.findViewById(R.id.yy_iv_cancel)
        yyLogo = view.findViewById(R.id.yy_logo)
        initView()
    }

    override fun getView(): YYBannerView {
        return this
    }

    private fun initView() {
        yyCancel.visibility = View.GONE // 默认设置关闭按钮不可见
        yyLogo.visibility = View.GONE // 默认设置 yylogo 不可见
        yyCancel.setOnClickListener {
            // Resetting isShowed reports no exposure afterwards, since no child views remain.
            removeAllViews()
            isShowed = false //没有在显示广告
            mAdListener.onClosed() // 用户手动点击关闭广告
        }
        // Every click is reported, even before the image loads; navigation needs a loaded image
        // and a non-null link. For example, a null jumpType becomes -1, so the click is reported
        // but nothing opens.
        ivBanner.setOnClickListener {
            mAdListener.onClicked()
            if (isValid && link != null) {
                //按跳转类型打开链接：1 内部，2 外部
                when (jumpType) {
                    1 -> jumpInternalBrowse()
                    2 -> jumpExternalBrowse()
                }
            }
        }
    }

    /**
     * Hands the link to any activity that can view its URI, started from the view's context.
     */
    private fun jumpExternalBrowse() {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mContext.startActivity(intent)
    }

    /**
     * Opens the link in YYWebViewActivity under the extra key yy_url, then tells the listener an
     * overlay appeared; the external path sends no such callback.
     */
    private fun jumpInternalBrowse() {
        val intent = Intent(mContext, YYWebViewActivity::class.java)
        intent.putExtra("yy_url", link)
        mContext.startActivity(intent)
        mAdListener.onShowAdOverLay() //遮盖层弹出
    }

    /**
     * Recycles the bitmap behind the ImageView's drawable, casting it to BitmapDrawable and
     * skipping one already recycled.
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
        // Passes the fixed value 3500 where the splash view passes its caller-supplied timeOut.
        UERepository.getBitMap(imgUrl,3500, object : UENetworkResult<Bitmap>() {
            override fun onSuccess(bitmap: Bitmap?) {
                // The loaded callback fires before isValid is set and before the bitmap is shown.
                mAdListener.onLoaded(this@YYBannerView) //广告加载成功回调
                isValid = true
                ivBanner.setImageBitmap(bitmap)
                yyCancel.visibility = View.VISIBLE // 显示关闭按钮
                yyLogo.visibility = View.VISIBLE // 显示 yylogo
                // Called by hand because the view may already be visible when the image arrives,
                // so no later visibility change would trigger the exposure report.
                onVisibilityChanged(this@YYBannerView, this@YYBannerView.visibility)
            }

            // isValid stays false here, so later clicks open no link.
            override fun onFailed(errorCode: Int, e: Exception?) {
                //广告返回数据无效，或者网络错误
                mAdListener.onError(errorCode, "HTTP ERROR AD LOAD FAILED")
                e?.printStackTrace()
            }
        })
    }

    override fun destroy() {
        recycleResource(ivBanner) // 释放 view 内部资源
    }

    /**
     * Link and jump type are stored before the request so the click handler can use them once the
     * image loads; a null jumpType is kept as -1.
     */
    override fun loadResource(imgUrl: String, link: String?, jumpType: Int?) {
        this.link = link
        this.jumpType = jumpType ?: -1
        requestImg(imgUrl)
        val width = DensityUtil.dip2px(mContext, this.width)  //将dp 转化成px 单位
        val height = DensityUtil.dip2px(mContext, this.height)
        layoutParams = RelativeLayout.LayoutParams(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Both checks matter: the drawable exists only after a successful load, and childCount
        // falls to zero once the close button removes the children.
        if (!isShowed && visibility == View.VISIBLE) {
            if (ivBanner.drawable != null && childCount > 0) {
                UELogger.shownPlatform("bannerAd", 6)
                mAdListener.onShow() //上报曝光
                isShowed = true
            }
        }
    }
}
