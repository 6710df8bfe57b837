/*
 * Content alliance listener: one load callback carrying the channel's page, one error callback,
 * and page and video lifecycle events that each carry the ContentItem involved.
 */
package com.fn.sdk.api.contentalliance;

/**
 * 内容联盟回调
 */
public interface FnContentAllianceAdListener {
    /**
     * 内容页已加载, data.getItem() 为渠道的页面对象
     */
    void onLoadView(FnContentAllianceData data);

    void onError(int code, String message, String thirdCodeDetail);

    /**
     * Each page and video event names the single item it concerns, not the whole page data.
     */
    void onPageEnter(FnContentAllianceData.ContentItem item);

    void onPageResume(FnContentAllianceData.ContentItem item);

    void onPagePause(FnContentAllianceData.ContentItem item);

    void onPageLeave(FnContentAllianceData.ContentItem item);

    void onVideoPlayStart(FnContentAllianceData.ContentItem item);

    void onVideoPlayPaused(FnContentAllianceData.ContentItem item);

    void onVideoPlayResume(FnContentAllianceData.ContentItem item);

    void onVideoPlayCompleted(FnContentAllianceData.ContentItem item);

    void onVideoPlayError(FnContentAllianceData.ContentItem item);
}
