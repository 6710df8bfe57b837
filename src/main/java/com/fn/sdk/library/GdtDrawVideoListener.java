package com.fn.sdk.library;

import android.view.View;
import android.widget.RelativeLayout;

import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.sdk.model.gdt.GdtNativeADUnifiedAdInfoView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Relays GDT draw-video player events to the SDK draw callback together with the draw data and
 * config. Events with no callback call only log.
 */
public class GdtDrawVideoListener implements NativeADMediaListener {
    public final GdtDrawAd adHolder;
    public final FnDrawData drawData;
    public final RelativeLayout container;
    public final GdtNativeADUnifiedAdInfoView infoView;

    public GdtDrawVideoListener(GdtDrawAd adHolder, FnDrawData drawData, RelativeLayout container
            , GdtNativeADUnifiedAdInfoView infoView) {
        this.adHolder = adHolder;
        this.drawData = drawData;
        this.container = container;
        this.infoView = infoView;
    }

    @Override
    public void onVideoLoading() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoLoading");
    }

    @Override
    public void onVideoReady() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoStart");
        //上报SDK内部
        if (GdtDrawAd.getDrawCallback(adHolder) != null) {
            GdtDrawAd.getDrawCallback(adHolder).onVideoStart(drawData, GdtDrawAd.getConfig(adHolder));
        }
    }

    @Override
    public void onVideoLoaded(int i) {
        // The int argument is ignored and only a fixed message is logged.
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "videoDuration");
    }

    @Override
    public void onVideoPause() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoPause");
        //上报SDK内部
        if (GdtDrawAd.getDrawCallback(adHolder) != null) {
            GdtDrawAd.getDrawCallback(adHolder).onVideoPause(drawData, GdtDrawAd.getConfig(adHolder));
        }
    }

    @Override
    public void onVideoResume() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoResume");
        //上报SDK内部
        if (GdtDrawAd.getDrawCallback(adHolder) != null) {
            GdtDrawAd.getDrawCallback(adHolder).onVideoResume(drawData, GdtDrawAd.getConfig(adHolder));
        }
    }

    @Override
    public void onVideoCompleted() {
        // The container and info view are optional, and either may be null.
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (infoView != null) {
            infoView.onVideoCompleted();
        }
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoCompleted");
        //上报SDK内部
        if (GdtDrawAd.getDrawCallback(adHolder) != null) {
            GdtDrawAd.getDrawCallback(adHolder).onVideoComplete(drawData, GdtDrawAd.getConfig(adHolder));
        }

    }

    @Override
    public void onVideoInit() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoInit");
    }

    @Override
    public void onVideoClicked() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoClicked");
    }

    @Override
    public void onVideoError(AdError adError) {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoError");
        //上报SDK内部
        if (GdtDrawAd.getDrawCallback(adHolder) != null) {
            GdtDrawAd.getDrawCallback(adHolder).onVideoError(drawData, GdtDrawAd.getConfig(adHolder));
        }
    }

    @Override
    public void onVideoStop() {
        SdkLog.logDebugWithTag(GdtDrawAd.getTag(adHolder), "onVideoStop");
    }
}
