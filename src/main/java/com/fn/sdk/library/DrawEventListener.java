/*
 * Adapts a native ad's event listener to the draw callback held by a GdtDrawAd host. Each event is
 * passed on with the FnDrawData and the host's config. Clicks and exposures map to the matching
 * callback methods. An ad error becomes onVideoError, and the AdError itself is not passed on. A
 * status change refreshes the bound ad info view.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.sdk.model.gdt.GdtNativeADUnifiedAdInfoView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

public class DrawEventListener implements NativeADEventListener {
    public final GdtDrawAd host;
    public final FnDrawData drawData;
    public final GdtNativeADUnifiedAdInfoView view;
    public final NativeUnifiedADData nativeData;

    public DrawEventListener(GdtDrawAd host, FnDrawData drawData, GdtNativeADUnifiedAdInfoView view, NativeUnifiedADData nativeData) {
        this.host = host;
        this.drawData = drawData;
        this.view = view;
        this.nativeData = nativeData;
    }

    @Override
    public void onADClicked() {
        // host.drawCallback is read when the event fires, so a callback set or cleared after
        // construction takes effect.
        if (host.drawCallback != null) {
            host.drawCallback.onClick(drawData, host.config);
        }
    }

    @Override
    public void onADError(AdError adError) {
        if (host.drawCallback != null) {
            host.drawCallback.onVideoError(drawData, host.config);
        }
    }

    @Override
    public void onADExposed() {
        if (host.drawCallback != null) {
            host.drawCallback.onExposure(drawData, host.config);
        }
    }

    @Override
    public void onADStatusChanged() {
        // With no view the refresh is skipped. Otherwise the view is updated from the native data
        // captured at construction.
        GdtNativeADUnifiedAdInfoView view = this.view;
        if (view != null) {
            view.updateAdStatus(nativeData);
        }
    }
}
