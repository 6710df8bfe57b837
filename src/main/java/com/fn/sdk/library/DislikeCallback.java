/*
 * Receives dislike-menu events for one native ad item; WindNativeLoadListener creates one per
 * FnFlowData. Only onSelected has an effect beyond logging: it passes this item's flow data and
 * the owner's ad request to the host callback's onClose.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.sigmob.windad.natives.WindNativeAdData;

public class DislikeCallback implements WindNativeAdData.DislikeInteractionCallback {

    public final WindNativeLoadListener owner;
    public final FnFlowData flowData;

    public DislikeCallback(WindNativeLoadListener owner, FnFlowData flowData) {
        this.owner = owner;
        this.flowData = flowData;
    }

    @Override
    public void onShow() {
        SdkLog.logDebugWithTag(owner.host.adId, "onShow");
    }

    @Override
    public void onSelected(int position, String s, boolean b) {
        Log.d("lance", "onSelected: " + position+":"+s+":"+b);
        // When the host has no callback, the selection is only logged.
        if(SigmobNativeAd.getCallback(owner.host)!=null){
            SigmobNativeAd.getCallback(owner.host).onClose(flowData, owner.host.adRequest);
        }
    }

    @Override
    public void onCancel() {
        Log.d("lance", "onCancel");
    }
}
