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
    void onItemShow(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onAllianceLoaded(FnContentAllianceData contentAlliance, AdInfo adBean);

    void onAdRequest(AdInfo adBean);

    void onItemClick(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemDownload(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemInstall(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemPlay(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemPause(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemComplete(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemClose(FnContentAllianceData.ContentItem item, AdInfo adBean);

    void onItemReward(FnContentAllianceData.ContentItem item, AdInfo adBean);
}
