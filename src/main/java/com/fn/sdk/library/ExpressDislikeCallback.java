/*
 * Handles dislike and show events for one express ad. It finds the owner's FnFlowData whose view
 * is the same object as this ad's express view, then reports onClose or onExposure for that entry
 * with the owner's AdInfo. An ad whose view never entered the owner's list produces no event.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fn.sdk.api.flow.model.FnFlowData;

/**
* 模板广告关闭事件监听器
*/
public class ExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressAdProvider owner;

    public final TTNativeExpressAd expressAd;

    public ExpressDislikeCallback(NativeExpressAdProvider owner, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.expressAd = expressAd;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce){
        // Both values of enforce lead to the same close dispatch.
        if(enforce) {
            if (NativeExpressAdProvider.getAdCallback(owner) != null) {
                if (NativeExpressAdProvider.getAdList(owner) != null && NativeExpressAdProvider.getAdList(owner).size() > 0) {
                    for (int i = 0; i < NativeExpressAdProvider.getAdList(owner).size(); i++) {
                        // The comparison is by reference. If the same view sat in the list twice,
                        // onClose would fire once per matching entry.
                        if (expressAd.getExpressAdView() == NativeExpressAdProvider.getAdList(owner).get(i).getViews()) {
                            NativeExpressAdProvider.getAdCallback(owner).onClose(NativeExpressAdProvider.getAdList(owner).get(i), NativeExpressAdProvider.getAdInfo(owner));
                        }
                    }
                }
            }

        }else {
            // A null AdCallback or an empty or null list means the close goes unreported.
            if (NativeExpressAdProvider.getAdCallback(owner) != null) {
                if (NativeExpressAdProvider.getAdList(owner) != null && NativeExpressAdProvider.getAdList(owner).size() > 0) {
                    for (int i = 0; i < NativeExpressAdProvider.getAdList(owner).size(); i++) {
                        if (expressAd.getExpressAdView() == NativeExpressAdProvider.getAdList(owner).get(i).getViews()) {
                            NativeExpressAdProvider.getAdCallback(owner).onClose(NativeExpressAdProvider.getAdList(owner).get(i), NativeExpressAdProvider.getAdInfo(owner));
                        }
                    }
                }
            }
        }
    }
    /**
     * A cancel reports nothing.
     */
    @Override
    public void onCancel() {

    }
    @Override
    public void onShow(){
        // Any exception from the lookup or the dispatch is caught and dropped, so onShow never
        // throws back into the SDK.
        try {
            if (NativeExpressAdProvider.getAdCallback(owner) != null) {
                if (NativeExpressAdProvider.getAdList(owner) != null && NativeExpressAdProvider.getAdList(owner).size() > 0) {
                    for (int i = 0; i < NativeExpressAdProvider.getAdList(owner).size(); i++) {
                        if (expressAd.getExpressAdView() == NativeExpressAdProvider.getAdList(owner).get(i).getViews()) {
                            NativeExpressAdProvider.getAdCallback(owner).onExposure(NativeExpressAdProvider.getAdList(owner).get(i), NativeExpressAdProvider.getAdInfo(owner));
                        }
                    }
                }
            }
        }catch (Exception e){
        }
    }

}
