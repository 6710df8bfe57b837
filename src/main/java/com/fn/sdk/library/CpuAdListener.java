package com.fn.sdk.library;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

/**
 * Callbacks for content ads. Each event carries the AdBean of the channel that raised it, and
 * loading also delivers the FnCpuData.
 */
public interface CpuAdListener extends AdListener2 {

    void onCpuAdLoaded(AdBean ads, FnCpuData cpuData);

    void onAdReady(AdBean ads);

    void onAdError(AdBean adInfo, String msg);

    void onAdExtra(AdBean adInfo,Map<String, Object> extra);

    void onAdClick(AdBean ads,String url);

    void onAdClose(AdBean ads);

    void onAdComplete(AdBean ads);

    void onAdSkip(AdBean ads);
}
