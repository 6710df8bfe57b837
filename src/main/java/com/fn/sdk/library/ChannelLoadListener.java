/*
 * Declares the failure callbacks of a channel load: a plain error, an error with the channels
 * tried, and a timeout.
 */
package com.fn.sdk.library;

import java.util.List;

/**
 * 渠道加载结果回调: 所有广告事件监听的公共部分
 */
public interface ChannelLoadListener {
    void onError(String requestId, int code, String message);

    void onErrorWithChannels(String requestId, int code, String message, List<AdInfo> adInfos);

    void onTimeOut(String requestId, int code, String message);
}
