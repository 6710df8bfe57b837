package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

/**
 * 信息流回调
 */
public interface DrawAdListener extends ChannelLoadListener {

    /**
     * Single results arrive here and lists through onDrawListLoaded. Each call also carries the
     * AdBean.
     */
    void onDrawLoaded(FnDrawData singleList, AdBean info);

    void onDrawError(AdBean info);

    void onDrawListLoaded(List<FnDrawData> list, AdBean info);

    void onDrawExposed(FnDrawData info, AdBean ad);

    void onDrawClicked(FnDrawData info, AdBean ad);

    void onDrawPlayStart(FnDrawData info, AdBean ad);

    void onDrawPlayEnd(FnDrawData info, AdBean ad);

    void onDrawDismiss(FnDrawData info, AdBean ad);

    void onDrawPlayError(FnDrawData info, AdBean ad);
}
