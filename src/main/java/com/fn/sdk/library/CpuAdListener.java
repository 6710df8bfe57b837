package com.fn.sdk.library;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

/**
 * Callbacks for content ads. Each event carries the AdInfo of the channel that raised it, and
 * loading also delivers the FnCpuData.
 */
public interface CpuAdListener extends ChannelLoadListener {

    void onCpuAdLoaded(AdInfo ads, FnCpuData cpuData);

    void onAdReady(AdInfo ads);

    void onAdError(AdInfo adInfo, String msg);

    void onAdExtra(AdInfo adInfo,Map<String, Object> extra);

    void onAdClick(AdInfo ads,String url);

    void onAdClose(AdInfo ads);

    void onAdComplete(AdInfo ads);

    void onAdSkip(AdInfo ads);
}
