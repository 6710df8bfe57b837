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
        if (GdtDrawAd.getDrawCallback(host) != null) {
            GdtDrawAd.getDrawCallback(host).onClick(drawData, GdtDrawAd.getConfig(host));
        }
    }

    @Override
    public void onADError(AdError adError) {
        if (GdtDrawAd.getDrawCallback(host) != null) {
            GdtDrawAd.getDrawCallback(host).onError(drawData, GdtDrawAd.getConfig(host));
        }
    }

    @Override
    public void onADExposed() {
        if (GdtDrawAd.getDrawCallback(host) != null) {
            GdtDrawAd.getDrawCallback(host).onExpose(drawData, GdtDrawAd.getConfig(host));
        }
    }

    @Override
    public void onADStatusChanged() {
        GdtNativeADUnifiedAdInfoView view = this.view;
        if (view != null) {
            view.updateAdStatus(nativeData);
        }
    }
}
