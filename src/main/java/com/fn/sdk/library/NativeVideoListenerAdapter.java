/*
 * Every override here only writes a debug log line named for a playback event, tagged with the
 * host's adId. None of them calls a callback or changes state, so these video events reach nothing
 * outside the log.
 */
package com.fn.sdk.library;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

/**
 * Sigmob 原生自渲染视频监听器
 */
public class NativeVideoListenerAdapter implements WindNativeAdData.NativeADMediaListener {
    public final WindNativeLoadListener owner;

    public NativeVideoListenerAdapter(WindNativeLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(WindAdError windAdError) {
        // The WindAdError passed in is not logged; only the event name is written.
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoError");
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoLoad");
    }

    @Override
    public void e() {
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoStart");
    }

    @Override
    public void c() {
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoPause");
    }

    @Override
    public void a() {
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoCompleted");
    }

    @Override
    public void d() {
        SdkLog.logDebugWithTag(owner.host.adId, "onVideoResume");
    }
}
