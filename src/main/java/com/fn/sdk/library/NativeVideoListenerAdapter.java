package com.fn.sdk.library;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

/**
 * Sigmob 原生自渲染视频监听器
 */
public class NativeVideoListenerAdapter implements WindNativeAdData.NativeADMediaListener {
    /**
     * Every media event is only logged under the host's ad id. None reaches an app callback.
     */
    public final WindNativeLoadListener owner;

    public NativeVideoListenerAdapter(WindNativeLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(WindAdError windAdError) {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoError");
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoLoad");
    }

    @Override
    public void e() {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoStart");
    }

    @Override
    public void c() {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoPause");
    }

    @Override
    public void a() {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoCompleted");
    }

    @Override
    public void d() {
        SdkLog.logDebugWithTag(SigmobNativeAd.getAdId(owner.host), "onVideoResume");
    }
}
