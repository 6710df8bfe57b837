/*
 * Wraps the com.qq.e native unified ad for draw-style items. createNativeAd builds the
 * NativeUnifiedAD by reflection with nativeListener, and loadData then requests a clamped number
 * of ads. For each ad, renderView inflates a full-screen layout, binds clicks and images, and for
 * video binds the media view before handing the view to FnDrawData. createNativeAd must run before
 * loadData, because loadData does nothing while nativeAd is null. Failures are reported through
 * the inherited callback and logged under tag.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fn.sdk.R;
import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.sdk.model.gdt.GdtNativeADUnifiedAdInfoView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class GdtDrawAd extends ReflectiveAdBase<GdtDrawAd> {
    /**
     * Gives the third-party ad and app ids and the channel name and number used in every request
     * and error report.
     */
    public AdInfo config;
    public String tag = "";
    public String slotId = "";
    public Activity activity;
    /**
     * The requested ad count; loadData clamps it into 1..5 before use.
     */
    public int adCount = 1;
    public DrawAdListener drawCallback;


    public NativeUnifiedAD nativeAd;
    /**
     * Built when the field is initialized, so it already exists when createNativeAd passes it to
     * the SDK constructor; it holds this instance.
     */
    public NativeADUnifiedListener nativeListener = new GdtDrawAdListener(this);


    public GdtDrawAd(Activity activity, String tag, String packageId, String channelName, String slotId, AdInfo adInfo, int adCount, DrawAdListener callback) {
        this.activity = activity;
        this.tag = tag;
        this.slotId = slotId;
        this.config = adInfo;
        this.adCount = adCount;
        this.drawCallback = callback;
    }

    /**
     * Multiplies dp by the application context's display density and truncates. For example, at
     * density 3.0, 46 dp gives 138 px.
     */
    public final int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }


    /**
     * Reads playback settings from extras on the given Intent; renderView passes the activity's
     * own launching intent. A null intent or a true none_option extra gives null, which
     * bindMediaView receives unchanged. Missing extras take the defaults shown: network becomes
     * autoplay policy 1, autoplay is muted, the detail page is unmuted, cover image and progress
     * bar are on, the detail page is enabled and user control is off.
     */
    public final VideoOption videoOption(Intent batchInfo) {
        if (null == batchInfo) {
            return null;
        }
        if (batchInfo.getBooleanExtra("none_option", false)) {
            return null;
        } else {
            VideoOption option = null;
            VideoOption.Builder builder = new VideoOption.Builder();
            int auto = batchInfo.getIntExtra("network", 1);
            builder.setAutoPlayPolicy(auto);
            boolean muted = batchInfo.getBooleanExtra("mute", true);
            builder.setAutoPlayMuted(muted);
            boolean detailMuted = batchInfo.getBooleanExtra("detail_page_muted", false);
            builder.setDetailPageMuted(detailMuted);
            boolean detailMuted2 = batchInfo.getBooleanExtra("need_cover", true);
            builder.setNeedCoverImage(detailMuted2);
            boolean verticalProgress = batchInfo.getBooleanExtra("need_progress", true);
            builder.setNeedProgressBar(verticalProgress);
            boolean detailMuted1 = batchInfo.getBooleanExtra("enable_detail_page", true);
            builder.setEnableDetailPage(detailMuted1);
            boolean isVideoCanPlay = batchInfo.getBooleanExtra("enable_user_control", false);
            builder.setEnableUserControl(isVideoCanPlay);
            option = builder.build();
            return option;
        }

    }


    /**
     * Inflates a new layout on each call, so every ad gets its own view tree. The layout must
     * contain each id looked up below, because the results are used without null checks.
     */
    public final void renderView(NativeUnifiedADData nativeUnifiedADData, FnDrawData fnDrawData) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View videoContainer = inflater.inflate(R.layout.fn_native_unified_ad_full_screen, null, false);
        MediaView gdtMediaView = videoContainer.findViewById(R.id.gdt_media_view);
        RelativeLayout adInfoContainer = videoContainer.findViewById(R.id.ad_info_container);
        ImageView finalImgPoster = videoContainer.findViewById(R.id.img_poster);
        //视频容器
        final NativeAdContainer nativeAdContainer = videoContainer.findViewById(R.id.native_ad_container);
        //广告信息布局
        final GdtNativeADUnifiedAdInfoView gdtNativeADUnifiedAdInfoView = videoContainer.findViewById(R.id.ad_info_view);


        gdtNativeADUnifiedAdInfoView.setAdData(nativeUnifiedADData);
        // 2 为视频广告
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Any pattern other than 2 shows the poster instead of the media view; the info
            // container is shown either way.
            finalImgPoster.setVisibility(View.INVISIBLE);
            gdtMediaView.setVisibility(View.VISIBLE);
        } else {//图片或者多图
            finalImgPoster.setVisibility(View.VISIBLE);
            gdtMediaView.setVisibility(View.INVISIBLE);
        }
        adInfoContainer.setVisibility(View.VISIBLE);

        // 可点击的控件列表
        List<View> clickableViewList = new ArrayList<>();
        // 可以点击广告详情页面或者 landing Page 页面的控件，强烈建议把 GDTNativeAdInfoContainer 的孩子 View 加进来
        List<View> customClickableViewList = new ArrayList<>();
        // The info view's click views become the custom clickable list, passed last to
        // bindAdToView.
        customClickableViewList.addAll(gdtNativeADUnifiedAdInfoView.getClickViews());
        List<ImageView> imageList = new ArrayList<>();

        //2. 根据广告类型设置需要点击的控件
        // 对于图片/组图/视频广告而言，用于触发跳转大图页逻辑的素材控件可以加到clickableViewList中，
        // 如下代码将广告大图的渲染控件 imgPoster 加入到可点击控件列表中
        if (nativeUnifiedADData.getAdPatternType() == 1 || nativeUnifiedADData
                .getAdPatternType() == 4) {
            // Only patterns 1 and 4 make the poster clickable and bind it as an image. For other
            // patterns imageList stays empty, so bindImageViews is skipped.
            clickableViewList.add(finalImgPoster);
            imageList.add(finalImgPoster);

        }

        // 广告角标的布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(activity, 46), dpToPx(activity, 14));
        // Places the ad badge, 46 by 14 dp, at the bottom-right corner with a 10 dp inset on both
        // edges.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = dpToPx(activity, 10);
        params.bottomMargin = dpToPx(activity, 10);

        //3. 绑定点击事件
        nativeUnifiedADData.bindAdToView(activity, nativeAdContainer, params,
                clickableViewList,
                customClickableViewList);

        //绑定图片控件
        if (imageList.size() > 0) {
            final int flag = 0;
            nativeUnifiedADData.bindImageViews(imageList, flag);
        }
        // Listeners are attached after the views are bound, and updateAdData refreshes the info
        // view only once everything is wired.
        bindEvent(nativeUnifiedADData, fnDrawData, gdtMediaView, adInfoContainer, gdtNativeADUnifiedAdInfoView);

        gdtNativeADUnifiedAdInfoView.updateAdData(nativeUnifiedADData);
        // The whole inflated tree goes to FnDrawData, not just the ad container.
        fnDrawData.setItemView(videoContainer);
    }

    /**
     * Every ad gets a DrawEventListener. Only video ads (pattern 2) also get their media view
     * bound, with options from the activity's intent and a GdtDrawVideoListener.
     */
    public final void bindEvent(NativeUnifiedADData nativeUnifiedADData, FnDrawData fnDrawData, MediaView gdtMediaView, RelativeLayout adInfoContainer, GdtNativeADUnifiedAdInfoView gdtNativeADUnifiedAdInfoView) {
        // 监听广告事件
        nativeUnifiedADData.setNativeAdEventListener(new DrawEventListener(this, fnDrawData, gdtNativeADUnifiedAdInfoView, nativeUnifiedADData));

        if (nativeUnifiedADData.getAdPatternType() == 2) {//是否视频广告走这个回调
            nativeUnifiedADData.bindMediaView(gdtMediaView, videoOption(activity.getIntent()), new GdtDrawVideoListener(this, fnDrawData, adInfoContainer, gdtNativeADUnifiedAdInfoView));
        }
    }


    /**
     * 请求广告
     */
    public GdtDrawAd loadData() {
        // An empty third-party ad id is reported as error 107 with the last flag true, and no
        // request is sent.
        if (TextUtils.isEmpty(config.getThirdAdsId())) {
            callback.reportError(config.getChannelNumber(), slotId,
                    config.getThirdAppId(),
                    config.getThirdAdsId(),
                    107,
                    ErrorMessageFormatter.formatErrorMessage(
                            config.getChannelName(),
                            config.getChannelNumber(),
                            107,
                            "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else {
            // If createNativeAd was not called or did not assign nativeAd, this returns without
            // requesting or reporting anything.
            if (nativeAd != null) {
                // Clamps the count before requesting: 0 or -3 becomes 1, 8 becomes 5, and 3 stays
                // 3.
                if (adCount <= 0) {
                    adCount = 1;
                } else if (adCount > 5) {
                    adCount = 5;
                }
                nativeAd.loadData(adCount);
            }
        }

        // Returns this so calls can chain, as in createNativeAd().loadData().
        return this;
    }


    /**
     * Finds the SDK class by name at runtime, so a missing class is caught instead of crashing. A
     * missing class or constructor is reported as error 106 with "No channel package at present".
     * A failure while constructing gets the same code with "unknown error". Both report with the
     * last flag false, unlike loadData's true, and leave nativeAd unassigned.
     */
    public GdtDrawAd createNativeAd() {
        try {
            //创建原生广告对象
            Constructor constructor = findConstructor("com.qq.e.ads.nativ.NativeUnifiedAD", Context.class, String.class, NativeADUnifiedListener.class);
            nativeAd = (NativeUnifiedAD) constructor.newInstance(activity, config.getThirdAdsId(), nativeListener);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(config.getChannelNumber(), slotId,
                    config.getThirdAppId(),
                    config.getThirdAdsId(),
                    106,
                    ErrorMessageFormatter.formatErrorMessage(
                            config.getChannelName(),
                            config.getChannelNumber(),
                            106,
                            "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
            callback.reportError(config.getChannelNumber(), slotId,
                    config.getThirdAppId(),
                    config.getThirdAdsId(),
                    106,
                    ErrorMessageFormatter.formatErrorMessage(
                            config.getChannelName(),
                            config.getChannelNumber(),
                            106,
                            "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }
}
