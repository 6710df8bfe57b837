package com.ralmenix.smartcommunity.util.BaiduAd;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.AdView;
import com.bumptech.glide.Glide;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;

public class BaiduAdBannerView extends FrameLayout {
    private static final String logTag = BaiduAdBannerView.class.getSimpleName();

    boolean adShown = false; //ad is loaded and shown successfully
    boolean adReady = false; //ad load finished, either ready or failed
    boolean adFailed = false; //ad load failed

    private AdView adView;

    private FrameLayout adContainer;
    private ImageView defaultImage;

    private String adId; //ad id passed to the Baidu AdView

    public static final String RATIO_20_3 = "20:3"; //ad with ratio 20:3
    public static final String RATIO_7_3 = "7:3"; //ad with ratio 7:3
    public static final String RATIO_3_2 = "3:2"; //ad with ratio 3:2
    public static final String RATIO_2_1 = "2:1"; //ad with ratio 2:1
    private String ratio = RATIO_20_3; //use the given ratio to calculate the ad view height
    private int width = 0; //width of ad view in pixels
    SourceList.SourceBean sourceBean; //source bean to be used to render ad view if ad load failed or to jump to when user clicks it

    public BaiduAdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public BaiduAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates into this view, then loads using the adId, width and ratio set so far, so the
     * setters must run before setSource. A width of 0 only logs and loads nothing.
     */
    private void inflateAndLoad(){
        if (adContainer == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_baidu_banner, this);
            defaultImage = view.findViewById(R.id.ads_default_image);
            adContainer = view.findViewById(R.id.fl_baiduadroot);
        } else {
            adContainer.setVisibility(VISIBLE);
            defaultImage.setVisibility(GONE);
        }

        //load ad if width is not equal to zero
        if (width != 0){
            loadAd(adId, width, ratioToHeight(ratio, width));
        } else {
            DebugLog.error(logTag, "adWidth=0");
        }
    }

    public BaiduAdBannerView setAdId(String adId){
        this.adId = adId;
        return this;
    }

    /**
     * Should be one of the RATIO_* constants, e.g. "20:3", "7:3"; any other value gives a height of 0
     */
    public BaiduAdBannerView setRatio(String ratio){
        this.ratio = ratio;
        return this;
    }

    /**
     * Width of the ad view in pixels, the height is derived from it and the ratio.
     * With a width of 0 no ad is loaded
     */
    public BaiduAdBannerView setWidth(int width){
        this.width = width;
        return this;
    }

    public boolean isAdShown(){
        return adShown;
    }

    /**
     * Needs inflateAndLoad to have run first, because adContainer and defaultImage are only set
     * there. With no sourceBean the default image is shown with no content and no click handler.
     */
    final void showFallbackImage(){
        DebugLog.debug(logTag, "loadAdFail" + this);
        adContainer.removeAllViews();
        adContainer.setVisibility(GONE);
        defaultImage.setVisibility(VISIBLE);

        if (sourceBean != null){
            Glide.with(getContext()).load(Uri.parse(sourceBean.getSourceURL())).into(defaultImage);
            defaultImage.setOnClickListener(new BannerClickListener(this));
            DebugLog.info(logTag, "show source url");
        }
    }

    /**
     * The isLoad flag on the bean makes the state reset happen once per bean. Rebinding a bean
     * whose ad is still pending reloads it, a ready ad is left alone, and a failed one shows the
     * fallback again.
     */
    public void setSource(SourceList.SourceBean sourceBean){
        this.sourceBean = sourceBean;

        //avoid repeat loading
        if (this.sourceBean != null){
            this.sourceBean.setBaiduAdBannerView(this);
            //first binding of this source: reset the load state
            if (!this.sourceBean.isLoad){
                adReady = false;
                adFailed = false;
                this.sourceBean.isLoad = true;
                adShown = false;
            }

            if (!adReady){
                inflateAndLoad();
            } else if (adFailed){
                showFallbackImage();
            }
        }
    }

    /**
     * An empty or null adId skips the Baidu view and shows the fallback image at once.
     */
    private void loadAd(String adId, int widthInPx, int heightInPx) {
        if (adView != null) {
            adContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
        if (!TextUtils.isEmpty(adId)) {
            adView = new AdView(getContext(), adId);
            adView.setListener(new BannerAdListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    widthInPx, heightInPx);
            adContainer.addView(adView, params);
        } else {
            showFallbackImage();
        }
    }

    /**
     * Multiplies before dividing so integer division loses less. For width 1080: 20:3 gives 162,
     * 7:3 gives 462 (462.86 truncated), 3:2 gives 720 and 2:1 gives 540.
     */
    private int ratioToHeight(String ratio, int width){
        int height = 0;
        switch (ratio){
            case RATIO_20_3:
                height = width * 3/20;
                break;
            case RATIO_7_3:
                height = width * 3/7;
                break;
            case RATIO_3_2:
                height = width * 2/3;
                break;
            case RATIO_2_1:
                height = width / 2;
                break;
            default:
                break;
        }
        return height;
    }

    /**
     * Does nothing if no ad was ever created.
     */
    public void destroyAd(){
        if (adView != null){
            adView.destroy();
        }
    }
}
