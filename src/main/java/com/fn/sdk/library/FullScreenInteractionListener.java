/*
 * Forwards play events of a shown KsFullScreenVideoAd to the KsFullScreenVideo listener, reached
 * through owner.owner, each with the owner's ad source. Click, page dismiss, skip, play end and
 * play start map to onAdClicked, onAdDismissed, onAdSkipped, onAdComplete and onAdShow, and each
 * is dropped when no listener is set. A play error is only logged, so the listener gets no event
 * for it.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenAdListener owner;

    public FullScreenInteractionListener(FullScreenAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onAdClicked");
        if (KsFullScreenVideo.getListener(owner.owner) != null) {
            KsFullScreenVideo.getListener(owner.owner).onAdClicked(KsFullScreenVideo.getAdSource(owner.owner));
        }
    }

    /**
     * Closing the page arrives as onAdDismissed, which is separate from the onAdSkipped that
     * onSkippedVideo sends.
     */
    @Override
    public void onPageDismiss() {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onPageDismiss");
        if (KsFullScreenVideo.getListener(owner.owner) != null) {
            KsFullScreenVideo.getListener(owner.owner).onAdDismissed(KsFullScreenVideo.getAdSource(owner.owner));
        }
    }

    @Override
    public void onSkippedVideo() {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onSkippedVideo");
        if (KsFullScreenVideo.getListener(owner.owner) != null) {
            KsFullScreenVideo.getListener(owner.owner).onAdSkipped(KsFullScreenVideo.getAdSource(owner.owner));
        }
    }

    @Override
    public void onVideoPlayEnd() {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onVideoPlayEnd");
        if (KsFullScreenVideo.getListener(owner.owner) != null) {
            KsFullScreenVideo.getListener(owner.owner).onAdComplete(KsFullScreenVideo.getAdSource(owner.owner));
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onVideoPlayError");
    }

    /**
     * The listener receives playback start, not the load, as onAdShow.
     */
    @Override
    public void onVideoPlayStart() {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner.owner), "onVideoPlayStart");
        if (KsFullScreenVideo.getListener(owner.owner) != null) {
            KsFullScreenVideo.getListener(owner.owner).onAdShow(KsFullScreenVideo.getAdSource(owner.owner));
        }
    }
}
