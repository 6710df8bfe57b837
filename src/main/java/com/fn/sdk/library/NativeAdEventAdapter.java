/*
 * Listens for events on one Sigmob native ad and writes a debug log line for each, tagged with the
 * host's adId. Two overrides, d() and the no-argument a(), also forward the bound FnFlowData and
 * the host's adRequest to the SigmobNativeAd callback as onExposure and onClick, when that
 * callback is set. The other overrides only log. The host is reached through the owning
 * WindNativeLoadListener.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;

public class NativeAdEventAdapter implements NativeADEventListener {
    public final WindNativeLoadListener owner;
    /**
     * Fixed at construction, so each flow data item that needs its events forwarded needs its own
     * adapter.
     */
    public final FnFlowData flowData;

    public NativeAdEventAdapter(WindNativeLoadListener owner, FnFlowData flowData) {
        this.owner = owner;
        this.flowData = flowData;
    }

    @Override
    public void a(WindAdError windAdError) {
        // Only the event name is logged; the WindAdError details are not kept.
        SdkLog.logDebugWithTag(owner.host.adId, "onAdError");
    }

    @Override
    public void c() {
        SdkLog.logDebugWithTag(owner.host.adId, "onAdDetailShow");
    }

    @Override
    public void b() {
        SdkLog.logDebugWithTag(owner.host.adId, "onAdDetailDismiss");
    }

    @Override
    public void d() {
        SdkLog.logDebugWithTag(owner.host.adId, "onAdExposed");
        // The callback is fetched again for the call, and a missing callback skips forwarding
        // while the log line is still written.
        if (SigmobNativeAd.getCallback(owner.host) != null) {
            SigmobNativeAd.getCallback(owner.host).onExposure(flowData,
                    owner.host.adRequest);
        }
    }

    @Override
    public void a() {
        SdkLog.logDebugWithTag(owner.host.adId, "onAdClicked");
        if (SigmobNativeAd.getCallback(owner.host) != null) {
            SigmobNativeAd.getCallback(owner.host).onClick(flowData,
                    owner.host.adRequest);
        }
    }
}
