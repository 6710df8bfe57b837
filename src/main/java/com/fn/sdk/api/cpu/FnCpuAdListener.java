/*
 * CPU content listener: a load callback with the content view, ad and content impression and click
 * events, a status map, exit, and errors.
 */
package com.fn.sdk.api.cpu;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

/**
 * 内容联盟(CPU)广告回调
 */
public interface FnCpuAdListener {
    void onLoad(FnCpuData data);

    /**
     * Impression counts arrive as strings, not numbers.
     */
    void onAdImpression(String impressionAdNums);

    void onAdClicked();

    void onContentImpression(String impressionContentNums);

    void onContentClicked();

    void onContentStatus(Map<String, Object> data);

    void onExit();

    void onError(int code, String message, String thirdCodeDetail);
}
