/*
 * Receives GDT native video playback events for one draw ad and forwards some of them to the
 * holder's drawCallback, together with drawData and the holder's config. Start, pause, resume,
 * completion and error are forwarded. Loading, ready, loaded, init, click and stop are only logged
 * under the holder's tag. Completion also hides the container and notifies infoView before the
 * callback runs.
 */
package com.fn.sdk.library;

import android.view.View;
import android.widget.RelativeLayout;

import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.sdk.model.gdt.GdtNativeADUnifiedAdInfoView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtDrawVideoListener implements NativeADMediaListener {
    public final GdtDrawAd adHolder;
    public final FnDrawData drawData;
    public final RelativeLayout container;
    public final GdtNativeADUnifiedAdInfoView infoView;

    /**
     * container and infoView may be null; onVideoCompleted checks both. drawCallback is read from
     * adHolder on each event, so a callback set after construction still receives later events.
     */
    public GdtDrawVideoListener(GdtDrawAd adHolder, FnDrawData drawData, RelativeLayout container
            , GdtNativeADUnifiedAdInfoView infoView) {
        this.adHolder = adHolder;
        this.drawData = drawData;
        this.container = container;
        this.infoView = infoView;
    }

    @Override
    public void onVideoLoading() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoLoading");
    }

    @Override
    public void onVideoReady() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoStart");
        //上报SDK内部
        if (adHolder.drawCallback != null) {
            adHolder.drawCallback.onVideoStart(drawData, adHolder.config);
        }
    }

    @Override
    public void onVideoLoaded(int i) {
        SdkLog.logDebugWithTag(adHolder.tag, "videoDuration");
    }

    @Override
    public void onVideoPause() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoPause");
        //上报SDK内部
        if (adHolder.drawCallback != null) {
            adHolder.drawCallback.onVideoPause(drawData, adHolder.config);
        }
    }

    @Override
    public void onVideoResume() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoResume");
        //上报SDK内部
        if (adHolder.drawCallback != null) {
            adHolder.drawCallback.onVideoResume(drawData, adHolder.config);
        }
    }

    /**
     * Hides the container with GONE, so it takes no layout space, then updates infoView and logs;
     * completion is reported to the callback last.
     */
    @Override
    public void onVideoCompleted() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (infoView != null) {
            infoView.onVideoCompleted();
        }
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoCompleted");
        //上报SDK内部
        if (adHolder.drawCallback != null) {
            adHolder.drawCallback.onVideoComplete(drawData, adHolder.config);
        }

    }

    @Override
    public void onVideoInit() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoInit");
    }

    @Override
    public void onVideoClicked() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoClicked");
    }

    @Override
    public void onVideoError(AdError adError) {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoError");
        //上报SDK内部
        if (adHolder.drawCallback != null) {
            adHolder.drawCallback.onVideoError(drawData, adHolder.config);
        }
    }

    @Override
    public void onVideoStop() {
        SdkLog.logDebugWithTag(adHolder.tag, "onVideoStop");
    }
}
