/*
 * Shows a banner that requests a native feed ad for the bound source's third-party slot and falls
 * back to the source's own image. bindSource stores the source and activity, reads the slot id
 * and, when a request is due, inflates the layout and loads; BannerFeedAdListener routes the
 * result to onAdLoaded or onAdError. A loaded ad with an image fills the poster and is bound to
 * sdkView, with the poster as its clickable view. An ad without an image, or an error, shows the
 * source image instead, and clicking it goes through BannerClickListener. The viewCreated flag and
 * the source's isLoad flag decide whether binding triggers a new request.
 */
package com.ralmenix.smartcommunity.widget.dydroid;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.SdkView;
import com.dydroid.ads.c.feedlist.FeedListNativeAdLoader;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DydroidBannerAdView extends FrameLayout {
    final static String LOG_TAG = DydroidBannerAdView.class.getSimpleName();
    private View rootView;
    private ImageView posterImage;
    private ImageView logoImage;
    private FrameLayout adContainer;
    private FeedListNativeAdLoader adLoader;
    private SdkView sdkView;
    private String thirdAdSlot;
    private Activity activity;
    /**
     * Package-private so BannerClickListener can read it when the fallback poster is clicked.
     */
    SourceList.SourceBean sourceBean;
    private boolean adShown = false;
    private boolean viewCreated = false;
    private boolean viewReady = false;

    public DydroidBannerAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflating with this as the parent attaches the layout directly, so it is done only once. The
     * ad request uses thirdAdSlot, so bindSource must set it first.
     */
    private void inflateBannerView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_dydroid_banner, this);
            posterImage = (ImageView) rootView.findViewById(R.id.img_poster);
            logoImage = (ImageView) rootView.findViewById(R.id.img_logo);
            sdkView= (SdkView) rootView.findViewById(R.id.root);
        }
        loadAd(thirdAdSlot);
    }

    public DydroidBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DydroidBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadAd(String slotId) {
        // An empty slot id sends no request, so neither onAdLoaded nor the fallback runs.
        // Otherwise the previous loader is released before a new one replaces it.
        if (!TextUtils.isEmpty(slotId)) {
            releaseAd();
            // The loader reports back through BannerFeedAdListener, which calls onAdLoaded or
            // onAdError.
            adLoader = new FeedListNativeAdLoader(MerchantApp.getInstance(), slotId, 1, new BannerFeedAdListener(this));
            adLoader.load();
        }
    }

    /**
     * Only the first ad in the list is used. The logo is shown only when the icon URL is
     * non-empty, while the poster is made visible in either case.
     */
    public void onAdLoaded(List<NativeADData> adDataList) {

        String icon = adDataList.get(0).getIconUrl();
        if (!TextUtils.isEmpty(icon)) {
            logoImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(icon).into(logoImage);
        }
        posterImage.setVisibility(VISIBLE);
        String url = adDataList.get(0).getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(posterImage);
            List<View> clickableViews=new ArrayList<>();
            clickableViews.add(posterImage);
            // The ad is attached to the activity stored by bindSource before its view is bound,
            // with the poster as the only clickable view.
            adDataList.get(0).attach(activity);
            adDataList.get(0).bindView(
                    sdkView,
                    null,
                    null,
                    clickableViews,

                    new BannerNativeAdListener(this));
        } else {
            // An ad without an image falls back to the source image.
            showPosterImage();
        }
    }

    public void onAdError(ADError error) {
        DebugLog.info(LOG_TAG, "onADError enter , adError = " + error);
        showPosterImage();
    }

    /**
     * With no source, the poster turns visible but loads nothing and gets no click handler.
     */
    private void showPosterImage() {
        posterImage.setVisibility(View.VISIBLE);
        if (sourceBean != null) {
            Glide.with(getContext()).load(Uri.parse(sourceBean.getSourceURL())).into(posterImage);
            posterImage.setOnClickListener(new BannerClickListener(this));
            DebugLog.info(LOG_TAG, "show source url");
        }
    }

    /**
     * Called by loadAd before each new request and by resetAd.
     */
    public void releaseAd() {
        if (adLoader != null) {
            adLoader.release();
        }
    }

    /**
     * Clearing the flags makes the next bindSource request a new ad.
     */
    public void resetAd() {
        viewCreated = false;
        adShown = false;
        releaseAd();
    }

    /**
     * A null source only clears the stored source and activity; nothing is loaded or shown.
     */
    public void bindSource(SourceList.SourceBean sourceBean, Activity activity) {
        this.sourceBean = sourceBean;
        this.activity = activity;
        if (this.sourceBean != null) {

            // 读取第三方广告位id
            this.thirdAdSlot = this.sourceBean.getThirdAdSlot();
            this.sourceBean.setmDydroidBannerAdView(this);
            // isLoad marks the source as already requested. Binding the same source again skips a
            // new request as long as viewCreated stays true, while a fresh source clears
            // viewCreated to force one.
            if (!this.sourceBean.isLoad) {
                this.viewCreated = false;
                this.sourceBean.isLoad = true;
                this.adShown = false;
            }
            // Inflates on first use, then loads the ad for the thirdAdSlot read just above.
            if (!viewCreated) {
                inflateBannerView();
                viewCreated = true;
            } else if (viewReady) {
                showPosterImage();
            }
        }
    }
}
