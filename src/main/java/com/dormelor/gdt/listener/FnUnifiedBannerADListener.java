/*
 * FnGdtBannerAd.exec calls onRequest before loadAD; onNoAD gets the code and message that Invoker
 * reads from the SDK error object.
 */
package com.dormelor.gdt.listener;

/**
 * Banner 广告回调: SDK 的 UnifiedBannerADListener 加上请求开始
 */
public interface FnUnifiedBannerADListener {
    void onRequest();

    void onNoAD(int code, String message);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
