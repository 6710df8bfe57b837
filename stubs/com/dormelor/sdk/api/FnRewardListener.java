// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): reward video callbacks.
package com.dormelor.sdk.api;

public interface FnRewardListener {
    void onLoad();

    void onExpose();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onReward();

    void onComplete();

    void onVideoError(int code, String message, String detail);
}
