/*
 * Relays video playback events from a KsContentPage to the callback of a ContentAllianceAd, in the
 * same way as the page listener. Each event is logged first. If a callback is set, the item is
 * converted, recorded as the owner's current content item, and forwarded with the owner's AdInfo.
 * None of these events runs a dispatch check or sends a report.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.kwad.sdk.api.KsContentPage;

public class ContentVideoListener implements KsContentPage.VideoListener {

    public final ContentAllianceAd owner;

    public ContentVideoListener(ContentAllianceAd owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        SdkLog.logDebugWithTag("ContentPage","视频PlayCompleted: "+contentItem);
        if (null != ContentAllianceAd.getCallback(owner)) {
            // The item is converted again for each event, and the latest event's item replaces the
            // previous one in the content data.
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, contentItem);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onVideoPlayCompleted(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorCode, int extra) {
        SdkLog.logDebugWithTag("ContentPage","视频PlayError: "+contentItem);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, contentItem);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onVideoPlayError(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        SdkLog.logDebugWithTag("ContentPage","视频PlayPaused: "+contentItem);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, contentItem);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onVideoPlayPaused(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        SdkLog.logDebugWithTag("ContentPage","视频PlayResume: "+contentItem);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, contentItem);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onVideoPlayResume(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    /**
     * Start follows the same path as the other video events; no separate exposure is reported from
     * here.
     */
    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        SdkLog.logDebugWithTag("ContentPage","视频PlayStart: "+contentItem);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, contentItem);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onVideoPlayStart(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }
}
