/*
 * Handles the dislike dialog for an ExpressAdLoader's ad: cancel and show are only logged, while
 * picking a reason clears the loader's container and reports the ad as dismissed.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallbackImpl implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressAdLoader channel;

    public DislikeCallbackImpl(ExpressAdLoader channel) {
        this.channel = channel;
    }

    @Override
    public void onCancel() {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "点击取消");

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // Container and event handler are each checked for null, so a loader that lacks either
        // still handles the selection.
        if (ExpressAdLoader.getContainer(channel) != null) {
            ExpressAdLoader.getContainer(channel).removeAllViews();
        }
        if (ExpressAdLoader.getEventHandler(channel) != null) {
            ExpressAdLoader.getEventHandler(channel).onAdDismissed(ExpressAdLoader.getAdInfo(channel));
        }
    }

    @Override
    public void onShow() {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "dislike onShow");
    }
}
