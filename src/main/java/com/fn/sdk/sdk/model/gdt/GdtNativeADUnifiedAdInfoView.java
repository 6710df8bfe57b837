/*
 * A horizontal LinearLayout holding an icon and a text view built in code rather than inflated;
 * the text starts GONE and becomes visible in onVideoCompleted, and both children are exposed
 * through the static getters and getClickViews so outside code can fill them and register clicks.
 */
package com.fn.sdk.sdk.model.gdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通原生广告的广告信息栏: 图标和说明, 视频播放完后显示
 */
public class GdtNativeADUnifiedAdInfoView extends LinearLayout {
    private final ImageView imageView;
    private final TextView contentView;
    private NativeUnifiedADData adData;

    public GdtNativeADUnifiedAdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        imageView = new ImageView(context);
        contentView = new TextView(context);
        contentView.setVisibility(View.GONE);
        addView(imageView);
        addView(contentView);
    }

    public static ImageView getImageView(GdtNativeADUnifiedAdInfoView view) {
        return view.imageView;
    }

    public static TextView getContentView(GdtNativeADUnifiedAdInfoView view) {
        return view.contentView;
    }

    public void setAdData(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    public void updateAdData(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    public void updateAdStatus(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    /**
     * The icon and the text both lead to the ad's page.
     */
    public List<View> getClickViews() {
        // A new list on every call, icon first, so the caller may change it without affecting the
        // layout.
        List<View> views = new ArrayList<>();
        views.add(imageView);
        views.add(contentView);
        return views;
    }

    public void onVideoCompleted() {
        // Nothing here hides the text again, so once a video completes it stays visible for the
        // life of the view.
        contentView.setVisibility(View.VISIBLE);
    }
}
