/*
 * A FrameLayout for one advertising slot, bound to a SourceList bean together with its position.
 * setSourceData resets the view's flags on the bean's first bind. Unless a load has failed, it
 * then passes the bean's slot, position code and frame count to requestAd. requestAd shows the
 * bean's own image, loaded from its source URL, and makes it open the source on click. rendered is
 * set only by showAdView and is read through isRendered.
 */
package com.ralmenix.smartcommunity.widget.adhub;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class AdHubView extends FrameLayout {
    public static final String logTag = "dana ===";
    SourceList.SourceBean sourceBean;
    private boolean loadFailed, showFallback;
    private boolean rendered = false;
    private boolean toBeRendered = false;
    private Context context;
    private LinearLayout adContainer;
    private ImageView adImage;
    private int position;
    private FrameLayout imageParent;
    private List<? extends View> childViews;

    public AdHubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is attached to this view itself, so findViewById in initViews finds its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_adhub, this);
        initViews();

    }

    private void initViews() {
        adContainer = (LinearLayout) findViewById(R.id.ll_ads_container);
        adImage = (ImageView) findViewById(R.id.ads_image);
        imageParent = (FrameLayout) adImage.getParent();
        loadFailed = false;
    }

    private void showFallbackImage() {
        // The ad container and the image are shown one at a time: showing the image hides the
        // container.
        adContainer.setVisibility(View.GONE);
        adImage.setVisibility(View.VISIBLE);
        // Without a bean, only the visibility changes.
        if (sourceBean != null) {
            Uri parse = Uri.parse(sourceBean.getSourceURL());
            Glide.with(getContext()).load(parse).into(adImage);
            adImage.setOnClickListener(new AdHubClickListener(this));
            DebugLog.info(logTag, "show source url");
        }
    }

    public boolean isRendered() {
        return rendered;
    }

    /**
     * 页面被选中时展示：不请求第三方广告，素材图片已经显示，只记为已展示
     */
    public void showAdView() {
        rendered = true;
    }

    public void resumeViews(){
        if (childViews != null) {
            for (View view : childViews) {
                DebugLog.error(logTag, "view.onResume()");
            }
        }
    }

    public void onPause(){

    }

    public void onDestroy(){

    }

    public void setSourceData(SourceList.SourceBean sourceBean, int position) {
        this.position = position;
        this.sourceBean = sourceBean;
        if (this.sourceBean != null) {
            this.sourceBean.setAdHubView(this);
            String thirdAdSlot = this.sourceBean.getThirdAdSlot();
            String posionCode = sourceBean.getPosionCode();
            // isLoad lives on the bean, so only its first bind clears loadFailed, rendered and
            // toBeRendered; later binds of the same bean keep their values.
            if (!this.sourceBean.isLoad) {
                loadFailed = false;
                this.sourceBean.isLoad = true;
                rendered = false;
                toBeRendered = false;
            }
            if (!loadFailed) {
                // A null slot or null position code becomes an empty string before requestAd.
                if (thirdAdSlot == null) {
                    thirdAdSlot = "";
                }
                if (posionCode == null) {
                    posionCode = "";
                }
                requestAd(thirdAdSlot, posionCode, sourceBean.frameNum);
                DebugLog.info(logTag, "#####=======setSourceData ======");
            } else {
                // Once loadFailed is set, the image is shown again only if showFallback is also
                // set.
                if (showFallback) {
                    showFallbackImage();
                }
            }
        }
    }

    // 不请求第三方广告，直接显示素材图片
    private void requestAd(String thirdAdSlot, String posionCode, int adFrameNum) {
        // Every request ends here, with the bean's image shown in place of a third-party ad.
        showFallbackImage();

    }

    private void onViewReady(View view, String posionCode, int adFrameNum) {
        if (view != null) {
            adContainer.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
            adContainer.removeAllViews();
            DebugLog.info(logTag, "ads = mAdViewList ");
            DebugLog.info("ads", "#####show####### on get view success");
            DebugLog.info("ads", "toBeRendered=====" + toBeRendered);
            adContainer.addView(view);


        } else {
            loadFailed = true;
            showFallback = true;
            showFallbackImage();
        }
    }
}
