/*
 * Tracks the render results of the express ads loaded for a NativeExpressAdProvider and forwards
 * their clicks. Every render callback, success or failure, advances the owner's ad index, and only
 * successful views are wrapped as FnFlowData and added to the list. When the index equals the ad
 * count, onLoaded fires with the owner's list. For example, with a count of 3 and one failure, the
 * third callback brings the index to 3 and the list gains 2 entries.
 */
package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fn.sdk.api.flow.model.FnFlowData;

/**
* 模板广告事件监听器
*/
public class FlowExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeExpressAdProvider owner;

    public final TTNativeExpressAd expressAd;

    public FlowExpressAdListener(NativeExpressAdProvider owner, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // Clicks are matched by view identity, as in ExpressDislikeCallback.
        if (NativeExpressAdProvider.getAdCallback(owner) != null) {
            if (NativeExpressAdProvider.getAdList(owner) != null && NativeExpressAdProvider.getAdList(owner).size() > 0) {
                for (int j = 0; j < NativeExpressAdProvider.getAdList(owner).size(); j++) {
                    if (expressAd.getExpressAdView() == NativeExpressAdProvider.getAdList(owner).get(j).getViews()) {
                        NativeExpressAdProvider.getAdCallback(owner).onClick(NativeExpressAdProvider.getAdList(owner).get(j), NativeExpressAdProvider.getAdInfo(owner));
                    }
                }
            }
        }
    }

    /**
     * No exposure is reported from this callback.
     */
    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        NativeExpressAdProvider.incrementAdIndex(owner);
        // Failures still count toward completion, so a failed render cannot block onLoaded. The
        // test is equality, so callbacks past the count do not fire it again.
        if (NativeExpressAdProvider.getAdIndex(owner) == NativeExpressAdProvider.getAdCount(owner)) {
            if (NativeExpressAdProvider.getAdCallback(owner) != null) {
                NativeExpressAdProvider.getAdCallback(owner).onLoaded(NativeExpressAdProvider.getAdList(owner), NativeExpressAdProvider.getAdInfo(owner));
            }
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The index advances before the view is added, but both happen before the completion
        // check, so the last view is in the list onLoaded receives.
        NativeExpressAdProvider.incrementAdIndex(owner);
        FnFlowData flowData = new FnFlowData(6);
        flowData.setViews(view);
        // There is no null check here, unlike onAdClicked, so the owner's list must exist before
        // any render succeeds.
        NativeExpressAdProvider.getAdList(owner).add(flowData);
        if (NativeExpressAdProvider.getAdIndex(owner) == NativeExpressAdProvider.getAdCount(owner)) {
            if (NativeExpressAdProvider.getAdCallback(owner) != null) {
                NativeExpressAdProvider.getAdCallback(owner).onLoaded(NativeExpressAdProvider.getAdList(owner), NativeExpressAdProvider.getAdInfo(owner));
            }
        }
    }
}
