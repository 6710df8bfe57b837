/*
 * Forwards openadsdk express-ad interaction events for an ExpressAdLoader. Clicks and shows are
 * logged under the loader's SDK name and, if an event handler is set, passed to it as onAdClicked
 * and onAdExposure with the loader's AdInfo. A successful render puts the ad view into the
 * loader's container.
 */
package com.fn.sdk.library;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressAdLoader owner;

    public ExpressAdInteractionCallback(ExpressAdLoader expressAdLoader) {
        this.owner = expressAdLoader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(owner), "onAdClicked");
        if (ExpressAdLoader.getEventHandler(owner) != null) {
            ExpressAdLoader.getEventHandler(owner).onAdClicked(ExpressAdLoader.getAdInfo(owner));
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(owner), "onAdShow");
        if (ExpressAdLoader.getEventHandler(owner) != null) {
            ExpressAdLoader.getEventHandler(owner).onAdExposure(ExpressAdLoader.getAdInfo(owner));
        }
    }

    /**
     * A failed render is only logged, so the container keeps whatever it showed before.
     */
    @Override
    public void onRenderFail(View view, String message, int type) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(owner), "onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(owner), "onRenderSuccess");
        // Clearing first leaves exactly one ad view in the container; a later render replaces the
        // earlier view instead of stacking on it.
        ExpressAdLoader.getContainer(owner).removeAllViews();
        ExpressAdLoader.getContainer(owner).addView(view);
    }
}
