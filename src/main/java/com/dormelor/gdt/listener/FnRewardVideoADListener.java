/*
 * Reward video callbacks; calls coming from the SDK listener are matched by method name, and
 * onReward receives the SDK's reward map.
 */
package com.dormelor.gdt.listener;

import java.util.Map;

/**
 * 激励视频回调: SDK 的 RewardVideoADListener 加上请求开始和接口错误
 */
public interface FnRewardVideoADListener {
    void onRequest();

    void adApiError();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(int code, String msg);
}
