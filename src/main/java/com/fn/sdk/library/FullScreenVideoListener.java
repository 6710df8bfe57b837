/*
 * Forwards Pangle full-screen video interaction events to the recorder of the owning
 * PangleAdLoader, reached as owner.loader. Each event is logged under the loader's app id and
 * mapped to a recorder call that carries the loader's ad: bar click to onAdClicked, close to
 * onAdDismissed, show to onAdShow, complete to onAdComplete and skip to onAdSkipped.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final PangleFullScreenVideoLoadListener owner;

    public FullScreenVideoListener(PangleFullScreenVideoLoadListener re) {
        this.owner = re;
    }

    @Override
    public void onAdVideoBarClick() {
        SdkLog.logDebugWithTag(
                PangleAdLoader.getAppId(owner.loader), "onAdVideoBarClick");
        // Each handler still logs when the loader has no recorder but then skips the forward; the
        // recorder is looked up a second time for the call itself.
        if (PangleAdLoader.getRecorder(owner.loader) != null)
            PangleAdLoader.getRecorder(owner.loader).onAdClicked(PangleAdLoader.getAd(owner.loader));
    }

    @Override
    public void onAdClose() {
        SdkLog.logDebugWithTag(
                PangleAdLoader.getAppId(owner.loader), "onAdClose");
        if (PangleAdLoader.getRecorder(owner.loader) != null)
            PangleAdLoader.getRecorder(owner.loader).onAdDismissed(PangleAdLoader.getAd(owner.loader));
    }

    @Override
    public void onAdShow() {
        SdkLog.logDebugWithTag(
                PangleAdLoader.getAppId(owner.loader), "onAdShow");
        if (PangleAdLoader.getRecorder(owner.loader) != null)
            PangleAdLoader.getRecorder(owner.loader).onAdShow(PangleAdLoader.getAd(owner.loader));
    }

    @Override
    public void onVideoComplete() {
        SdkLog.logDebugWithTag(
                PangleAdLoader.getAppId(owner.loader), "onVideoComplete");
        if (PangleAdLoader.getRecorder(owner.loader) != null)
            PangleAdLoader.getRecorder(owner.loader).onAdComplete(PangleAdLoader.getAd(owner.loader));
    }

    @Override
    public void onSkippedVideo() {
        SdkLog.logDebugWithTag(
                PangleAdLoader.getAppId(owner.loader), "onSkippedVideo");
        if (PangleAdLoader.getRecorder(owner.loader) != null)
            PangleAdLoader.getRecorder(owner.loader).onAdSkipped(PangleAdLoader.getAd(owner.loader));
    }
}
