package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

/**
 * 信息流回调
 */
public interface DrawAdListener extends ChannelLoadListener {

    /**
     * Loaded ads arrive as a list through onLoaded; the other events carry the one ad concerned.
     * Each call also carries the AdInfo.
     */
    void onVideoError(FnDrawData singleList, AdInfo info);

    void onRequest(AdInfo info);

    void onLoaded(List<FnDrawData> list, AdInfo info);

    void onVideoResume(FnDrawData info, AdInfo ad);

    void onExposure(FnDrawData info, AdInfo ad);

    void onVideoPause(FnDrawData info, AdInfo ad);

    void onClick(FnDrawData info, AdInfo ad);

    void onVideoStart(FnDrawData info, AdInfo ad);

    void onVideoComplete(FnDrawData info, AdInfo ad);
}
