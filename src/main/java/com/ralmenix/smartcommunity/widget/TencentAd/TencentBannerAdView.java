/*
 * A FrameLayout that shows one Tencent native express banner for a SourceList bean, falling back
 * to the bean's own image from its source URL. setSourceData is the entry point: on the bean's
 * first bind it clears the load flags, and while isLoaded is false it inflates or re-shows the ad
 * area, applies the bottom margin and calls loadAd. loadAd hands a TencentBannerAdListener to the
 * SDK. That listener later sets isLoaded, loadFailed and isRendered and either fills rootLayout or
 * calls showFallbackImage, so it shares those fields with this view. The size and margin setters
 * only affect a request if they run before setSourceData.
 */
package com.ralmenix.smartcommunity.widget.TencentAd;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class TencentBannerAdView extends FrameLayout {
    static final String logTag = "TencentBannerAdView";
    RelativeLayout rootLayout;
    private ImageView defaultImage;

    /**
     * Zero means no explicit size: loadAd maps a width of 0 to MATCH_PARENT and a height of 0 to
     * WRAP_CONTENT.
     */
    private int adWidth = 0, adHeight = 0;
    /**
     * Bottom margin of rootLayout in dp; a value of 0 or less leaves the layout's own margins
     * unchanged.
     */
    private int bottomMargin = 0;
    NativeExpressADView adView;
    SourceList.SourceBean sourceBean;
    private String thirdAdSlot;
    IndexAdsBinder.PageSelectedListener loadListener;

    boolean isRendered = false;
    /**
     * The listener sets this after any ad response, success or failure; while it is false,
     * setSourceData starts a new request.
     */
    boolean isLoaded = false;
    /**
     * When isLoaded is also true, this makes setSourceData show the fallback image rather than the
     * ad area.
     */
    boolean loadFailed = false;

    public TencentBannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public TencentBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TencentBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentBannerAdView setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return this;
    }

    public TencentBannerAdView setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return this;
    }

    public void destroyAd(){
        if (adView != null){
            adView.destroy();
        }
    }

    /**
     * Clears all three flags and destroys the current ad view, so the next setSourceData goes
     * through inflateView and requests a fresh ad.
     */
    public void reset(){
        isLoaded = false;
        isRendered = false;
        loadFailed = false;
        destroyAd();
    }

    /**
     * The layout is attached to this view itself and is inflated only on the first call; later
     * calls show the ad area again in place of a fallback image left by a failed load.
     * setSourceData calls this whenever isLoaded is false.
     */
    private void inflateView(){
        if (rootLayout == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tencent_banner, this);
            defaultImage = (ImageView) view.findViewById(R.id.ads_default_image);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_tencentroot);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            defaultImage.setVisibility(View.GONE);
        }
        if (bottomMargin > 0){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            // For example, a bottomMargin of 10 dp on a screen of density 2 gives 20 px.
            int bottomMarginPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getContext().getResources().getDisplayMetrics());
            layoutParams.setMargins(0,0,0,bottomMarginPx);
        }
        loadAd(thirdAdSlot, adWidth);
    }

    public TencentBannerAdView setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public void setLoadListener(IndexAdsBinder.PageSelectedListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSourceData(SourceList.SourceBean sourceBean) {
        this.sourceBean = sourceBean;
        if (this.sourceBean != null) {
            String thirdAdSlot = this.sourceBean.getThirdAdSlot();
            this.thirdAdSlot = thirdAdSlot;
            this.sourceBean.setTencentBannerAdView(this);
            // isLoad lives on the bean, so only the first bind of a given bean clears this view's
            // flags. Binding the same bean again keeps the result already reached.
            if (!this.sourceBean.isLoad) {
                isLoaded = false;
                this.sourceBean.isLoad = true;
                isRendered = false;
                loadFailed = false;
            }
            if (!isLoaded) {
                // 初始化adview
                inflateView();
            } else {
                // After a failed response the fallback image is shown again, and no new request is
                // made.
                if (loadFailed) {
                    showFallbackImage();
                }
            }
        }
    }

    private void loadAd(String posId, int adWidth) {
        DebugLog.error(logTag, posId);
        // A bean with no ad slot never reaches the SDK and shows its own image directly. isLoaded
        // stays false, so each later bind comes down this path again.
        if (TextUtils.isEmpty(posId)) {
            showFallbackImage();
            return;
        }
        // With both sizes unset, the request is made with ADSize(MATCH_PARENT, WRAP_CONTENT), that
        // is (-1, -2).
        adWidth = adWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adWidth;
        int height = adHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : adHeight;
        ADSize adSize = new ADSize(adWidth, height);
        // Each request gets a new listener bound to this view, and the results arrive through it.
        TencentBannerAdListener bannerAdListener = new TencentBannerAdListener(this);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), adSize, posId, bannerAdListener);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Relies on inflateView having set rootLayout and defaultImage. loadAd, the listener and
     * setSourceData reach this method only after that has happened.
     */
    final void showFallbackImage(){
        DebugLog.debug(logTag, "loadAdFail"+this);
        // Removes any loaded ad view before hiding the ad area.
        rootLayout.removeAllViews();
        rootLayout.setVisibility(View.GONE);
        defaultImage.setVisibility(View.VISIBLE);
        // Without a bean, the image is made visible but nothing is loaded into it and no click
        // handler is set.
        if (sourceBean != null) {
            Uri parse = Uri.parse(sourceBean.getSourceURL());
            Glide.with(getContext()).load(parse).into(defaultImage);
            defaultImage.setOnClickListener(new TencentBannerClickListener(this));
            DebugLog.info(logTag, "show source url");
        }
    }
}
