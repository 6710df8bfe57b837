package com.fn.sdk.library;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

/**
 * Callbacks for content ads. Each event carries the AdInfo of the channel that raised it, and
 * loading also delivers the FnCpuData.
 */
public interface CpuAdListener extends ChannelLoadListener {

    void onCpuAdLoaded(AdInfo ads, FnCpuData cpuData);

    void onAdRequest(AdInfo ads);

    void onContentImpression(AdInfo adInfo, String msg);

    void onContentStatus(AdInfo adInfo,Map<String, Object> extra);

    void onAdImpression(AdInfo ads,String url);

    void onAdClicked(AdInfo ads);

    void onExit(AdInfo ads);

    void onContentClicked(AdInfo ads);
}
