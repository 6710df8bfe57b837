package com.fn.sdk.library;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;

/**
 * 联盟事件监听回调
 */
public interface ContentAllianceListener extends ChannelLoadListener {

    /**
     * Every event carries the AdInfo of the channel that produced it, so one listener can serve
     * several channels and tell them apart.
     */
    void onPageResume(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onAllianceLoaded(FnContentAllianceData contentAlliance, AdInfo adBean);

    void onAdRequest(AdInfo adBean);

    void onPagePause(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onPageLeave(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onPageEnter(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onVideoPlayStart(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onVideoPlayPaused(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onVideoPlayCompleted(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onVideoPlayResume(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onVideoPlayError(FnContentAllianceData.ContentItem item, AdInfo adBean);
}
