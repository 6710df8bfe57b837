/*
 * Invoker forwards SDK calls here by method name; FnGdtSplashAd.exec calls onRequest just before
 * fetchAdOnly.
 */
package com.dormelor.gdt.listener;

/**
 * 开屏广告回调: SDK 的 SplashADListener 加上请求开始
 */
public interface FnGdtSplashADListener {
    void onRequest();

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADDismissed();

    void onNoAD(int code, String msg);
}
