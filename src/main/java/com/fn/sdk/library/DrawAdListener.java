package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

/**
 * 信息流回调
 */
public interface DrawAdListener extends ChannelLoadListener {

    /**
     * Single results arrive here and lists through onDrawListLoaded. Each call also carries the
     * AdInfo.
     */
    void onDrawLoaded(FnDrawData singleList, AdInfo info);

    void onDrawError(AdInfo info);

    void onDrawListLoaded(List<FnDrawData> list, AdInfo info);

    void onDrawExposed(FnDrawData info, AdInfo ad);

    void onDrawClicked(FnDrawData info, AdInfo ad);

    void onDrawPlayStart(FnDrawData info, AdInfo ad);

    void onDrawPlayEnd(FnDrawData info, AdInfo ad);

    void onDrawDismiss(FnDrawData info, AdInfo ad);

    void onDrawPlayError(FnDrawData info, AdInfo ad);
}
