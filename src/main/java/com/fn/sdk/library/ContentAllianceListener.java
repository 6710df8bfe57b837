package com.fn.sdk.library;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;

/**
 * 联盟事件监听回调
 */
public interface ContentAllianceListener extends ChannelLoadListener {

    /**
     * Every event carries the AdBean of the channel that produced it, so one listener can serve
     * several channels and tell them apart.
     */
    void onItemShow(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onAllianceLoaded(FnContentAllianceData contentAlliance, AdBean adBean);

    void onAdRequest(AdBean adBean);

    void onItemClick(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemDownload(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemInstall(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemPlay(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemPause(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemComplete(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemClose(FnContentAllianceData.ContentItem item, AdBean adBean);

    void onItemReward(FnContentAllianceData.ContentItem item, AdBean adBean);
}
