/*
 * Receives the load result of a KsLoadManager full-screen video request for a KsFullScreenVideo
 * owner. A non-empty result stores the first ad and announces it as loaded. If the base owner's
 * checkAndDispatch then accepts the channel's numbers and ids, the ad is shown with a
 * FullScreenInteractionListener attached for play events. An empty result or an error is reported
 * through the owner's reporter with code 107 and logged.
 */
package com.fn.sdk.library;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class FullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsFullScreenVideo owner;

    public FullScreenAdListener(KsFullScreenVideo owner) {
        this.owner = owner;
    }

    /**
     * Only logs the event; storing and showing happen in onFullScreenVideoAdLoad.
     */
    public void onRequestResult(@Nullable List<KsFullScreenVideoAd> fullScreenVideoList) {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner), "onRequestResult");
    }

    @Override
    public void onError(int code, String msg) {
        // The reported code is 107, while the channel's own code and message go into the formatted
        // text.
        KsFullScreenVideo.getBaseLoader(owner).reportError(KsFullScreenVideo.getAdSource(owner).getChannelNumber(),
                KsFullScreenVideo.getSlotId(owner), KsFullScreenVideo.getAdSource(owner).getThirdAppId(),
                KsFullScreenVideo.getAdSource(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(KsFullScreenVideo.getAdSource(owner).getChannelName(),
                        KsFullScreenVideo.getAdSource(owner).getChannelNumber(), code, msg), true);
        SdkLog.logErrorWithTag(KsFullScreenVideo.getLogTag(owner),
                new SdkError(107, String.format("onError: on ad error, %d, %s", code, msg)));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> fullScreenVideoList) {
        SdkLog.logDebugWithTag(KsFullScreenVideo.getLogTag(owner), "onFullScreenVideoAdLoad");
        if (fullScreenVideoList != null && fullScreenVideoList.size() > 0) {
            // Only the first ad of the list is kept. onAdLoaded is sent before checkAndDispatch,
            // so listeners hear of the load even when the ad is then not shown.
            KsFullScreenVideo.setFullScreenAd(owner, fullScreenVideoList.get(0));
            if (KsFullScreenVideo.getListener(owner) != null) {
                KsFullScreenVideo.getListener(owner).onAdLoaded(KsFullScreenVideo.getAdSource(owner));
            }
            if (KsFullScreenVideo.getBaseOwner(owner).checkAndDispatch(KsFullScreenVideo.getAdSource(owner).getChannelNumber(), KsFullScreenVideo.getSlotId(owner),
                    KsFullScreenVideo.getAdSource(owner).getThirdAppId(), KsFullScreenVideo.getAdSource(owner).getThirdAdsId())) {
                if (KsFullScreenVideo.getFullScreenAd(owner) != null) {
                    boolean showLandscape = false;
                    // A parallel count of exactly 2 asks for landscape playback; any other count
                    // leaves showLandscape false.
                    if (KsFullScreenVideo.getAdSource(owner).getParallelCount() == 2) { // 横版
                        showLandscape = true;
                    }
                    KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder().showLandscape(showLandscape).build();
                    // The ad is shown only while isAdEnable is true. The interaction listener is
                    // set before showing so that events raised by the show reach it.
                    if (KsFullScreenVideo.getFullScreenAd(owner) != null && KsFullScreenVideo.getFullScreenAd(owner).isAdEnable()) {
                        KsFullScreenVideo.getFullScreenAd(owner).setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
                        KsFullScreenVideo.getFullScreenAd(owner).showFullScreenVideoAd(owner.activity, videoConfig);
                    }
                }
            }
        } else {
            owner.callback.reportError(KsFullScreenVideo.getAdSource(owner).getChannelNumber(),
                    KsFullScreenVideo.getSlotId(owner), KsFullScreenVideo.getAdSource(owner).getThirdAppId(),
                    KsFullScreenVideo.getAdSource(owner).getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(KsFullScreenVideo.getAdSource(owner).getChannelName(), KsFullScreenVideo.getAdSource(owner).getChannelNumber(), 107, "no ad"), false);
            SdkLog.logErrorWithTag(KsFullScreenVideo.getLogTag(owner), new SdkError(107, "no ad"));
        }
    }
}
