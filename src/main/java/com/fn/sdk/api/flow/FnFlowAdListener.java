/*
 * Feed ad listener: the loaded list, exposure, click, close and errors.
 */
package com.fn.sdk.api.flow;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

/**
 * 信息流广告回调
 */
public interface FnFlowAdListener {
    void onLoaded(List<FnFlowData> list);

    void onExposure();

    void onClick();

    /**
     * Only onClose receives the item, so the caller knows which view was closed.
     */
    void onClose(FnFlowData data);

    void onError(int code, String message, String thirdCodeDetail);
}
