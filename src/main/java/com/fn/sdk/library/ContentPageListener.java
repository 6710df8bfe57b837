/*
 * Relays page events from a KsContentPage to the callback of a ContentAllianceAd. Each event
 * converts the SDK item with convertItem, stores it as the current item in the owner's content
 * data, and passes it to the callback with the owner's AdInfo. Nothing is forwarded when no
 * callback is set. Only page entry also runs checkAndDispatch on the owner's base info.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.kwad.sdk.api.KsContentPage;

public class ContentPageListener implements KsContentPage.PageListener {

    public final ContentAllianceAd owner;

    public ContentPageListener(ContentAllianceAd owner) {
        this.owner = owner;
    }

    @Override
    public void onPageEnter(KsContentPage.ContentItem item) {
        SdkLog.logDebugWithTag("ContentPage","页面Enter:"+item);
        // The boolean result is ignored, so the callback runs whether or not the dispatch check
        // passes.
        ContentAllianceAd.getBaseInfo(owner).checkAndDispatch(ContentAllianceAd.getAdData(owner).getChannelNumber(),
                ContentAllianceAd.getChannelName(owner),
                ContentAllianceAd.getAdData(owner).getThirdAppId(),
                ContentAllianceAd.getAdData(owner).getThirdAdsId());
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, item);
            // The item is stored before the callback runs, so the callback can read the same item
            // from the content data.
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onPageEnter(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem item) {
        // Leave, pause and resume skip the dispatch check that entry runs.
        SdkLog.logDebugWithTag("ContentPage","页面Leave: "+item);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, item);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onPageLeave(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onPagePause(KsContentPage.ContentItem item) {
        SdkLog.logDebugWithTag("ContentPage","页面Pause"+item);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, item);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onPagePause(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }

    @Override
    public void onPageResume(KsContentPage.ContentItem item) {
        SdkLog.logDebugWithTag("ContentPage","页面Resume:"+item);
        if (null != ContentAllianceAd.getCallback(owner)) {
            FnContentAllianceData.ContentItem data = ContentAllianceAd.convertItem(owner, item);
            ContentAllianceAd.getContentData(owner).setItem(data);
            ContentAllianceAd.getCallback(owner).onPageResume(data,
                    ContentAllianceAd.getAdData(owner));
        }
    }
}
