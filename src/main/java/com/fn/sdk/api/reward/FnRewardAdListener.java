/*
 * Reward video listener: load, cache, show, exposure, reward, click, complete, close and errors.
 */
package com.fn.sdk.api.reward;

/**
 * 激励视频广告回调
 */
public interface FnRewardAdListener {
    void onLoaded();

    void onCached();

    void onShow();

    void onExpose();

    /**
     * onReward carries the order id of the rewarded view.
     */
    void onReward(String orderId);

    void onClick();

    void onComplete();

    void onClose();

    void onError(int code, String message, String thirdCodeDetail);
}
