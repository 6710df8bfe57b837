/*
 * A FrameLayout that shows one banner express ad for a source item, falling back to the item's own
 * image when the load fails. setSource uses the bean's isLoad flag and the loaded and loadFailed
 * state to decide whether to load or show the fallback. loadBannerAd requests one ad, and the
 * banner load and interaction listeners fill the container and notify the page callback. renderAd
 * renders an ad that has already loaded, and reset clears the state and destroys the ad.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ads.AdSdkManager;
import com.ralmenix.smartcommunity.util.UiUtils;

public class TTAdView extends FrameLayout {
    private static final String TAG = "ttad";
    private TTAdNative adNative;
    FrameLayout bannerContainer;
    ImageView defaultImage;
    TTNativeExpressAd expressAd;

    Context context;
    /**
     * True only after renderAd found an ad and rendered it; reset and the first binding of a new
     * source clear it.
     */
    private boolean rendered = false;
    /**
     * Set when renderAd runs before any ad has loaded; setSource and reset clear it.
     */
    private boolean pendingRender = false;

    /**
     * Stamped by the load listener just before render, then used by the interaction listener to
     * log how long rendering took.
     */
    long renderTime = 0L;
    boolean downloading = false;

    /**
     * Receives page 1 after a successful render, and page 2 after a load error or a render
     * failure.
     */
    IndexAdsBinder.PageSelectedListener callback;

    public TTAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the layout to this view is what lets initViews find banner_container and
        // ads_default_image.
        LayoutInflater.from(context).inflate(R.layout.view_ttad,this);
        initViews();
    }

    private void initViews() {
        bannerContainer =findViewById(R.id.banner_container);
        defaultImage = findViewById(R.id.ads_default_image);
        adNative = AdSdkManager.getAdManager().createAdNative(context);
    }

    /**
     * Hides and empties the banner and shows the placeholder. Without a sourceBean the placeholder
     * is shown but gets no image and no click handler.
     */
    final void showFallback(){
        DebugLog.debug(TAG,"loadAdFail"+this);
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(GONE);
        defaultImage.setVisibility(VISIBLE);
        if(sourceBean != null) {
            Glide.with(context).load(Uri.parse(sourceBean.getSourceURL())).into(defaultImage);
            this.defaultImage.setOnClickListener(new TTAdClickListener(this));
            DebugLog.info(TAG,"show source url");
        }

    }
    /**
     * With no ad loaded yet, this only records a pending request. Otherwise it renders again, and
     * TTAdInteractionListener replaces the container contents.
     */
    public void renderAd(){

        DebugLog.debug(TAG,"showAdView"+this);
        if(expressAd != null){
            rendered = true;
            expressAd.render();
            DebugLog.info("ads","------------ on render");

        }else{
            pendingRender = true;
            DebugLog.info("ads","------enpty  ------ on render");
        }
    }
    public boolean isRendered(){
        return rendered;
    }
    /**
     * Clears every load and render flag and destroys the current ad, so the next setSource
     * requests a new ad.
     */
    public void reset(){
        loaded = false;
        pendingRender = false;
        loadFailed = false;
        rendered = false;
        releaseAd();
    }


    /**
     * Both are set by TTAdBannerLoadListener. loaded means a load callback has arrived, and
     * loadFailed means that callback was an error.
     */
    boolean loaded;
    boolean loadFailed;

    /**
     * Width in dp for the ad slot; a value of zero or less makes loadBannerAd derive it from the
     * screen width.
     */
    private int width = 0;

    public TTAdView setWidth(int width){
        this.width = width;
        return this;
    }

    public void setCallback(IndexAdsBinder.PageSelectedListener callback) {
        this.callback = callback;
    }


    SourceList.SourceBean sourceBean;
    /**
     * On the first binding of a bean, isLoad is false, so the load state is reset and an ad is
     * requested. On later bindings a request goes out again only while no load callback has
     * arrived; a failed load shows the fallback, and a successful one does nothing.
     */
    public TTAdView setSource(SourceList.SourceBean bean,int index){
        this.sourceBean = bean;
        if(sourceBean != null){
            sourceBean.setTTAdView(this);
            String codeId = sourceBean.getThirdAdSlot();
            String posionCode = bean.getPosionCode();
            if(!sourceBean.isLoad){
                loaded = false;
                sourceBean.isLoad = true;
                rendered = false;
                pendingRender = false;
            }
            if(!loaded){
                // Null slot or position codes are passed on as empty strings.
                loadBannerAd(codeId != null ? codeId : "",posionCode != null? posionCode : "",bean.frameNum);
                DebugLog.info("ttad","#####=======" +
                        " load ads  ======" );

            }else if(loadFailed){
                showFallback();
            }
        }
        return this;
    }

    private void loadBannerAd(String codeId,String posionCode,int frameNum){
        DebugLog.debug("ttad","loadBannerAd"+this);

        // The screen width is converted with UiUtils.pxToDp and kept, so later loads reuse the
        // same width.
        if(width <= 0){
            int dpWidth = UiUtils.getScreenWidth(getContext());
            width = UiUtils.pxToDp(getContext(),dpWidth);

        }
        // Drops the previous ad view before the new request, so a stale banner is not shown while
        // loading.
        bannerContainer.removeAllViews();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0) //期望个性化模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(slot, new TTAdBannerLoadListener(this,posionCode,frameNum));
    }

    /**
     * Always attaches TTAdInteractionListener, and adds TTAdDownloadListener only when the ad's
     * interaction type is app download.
     */
    void setAdListeners(TTNativeExpressAd ad, String posionCode,int frameNum){
        ad.setExpressInteractionListener(new TTAdInteractionListener(this));

        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAdDownloadListener(this));
    }

    /**
     * Nulling the field after destroy keeps renderAd from rendering a destroyed ad and makes
     * repeated calls harmless.
     */
    public void releaseAd(){
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
    }

}
