/*
 * FnGdtInterstitialAd.exec calls onRequest before loading, or adApiError when no ad object exists;
 * the rest come from the SDK through Invoker.
 */
package com.dormelor.gdt.listener;

/**
 * 插屏广告回调: SDK 的 UnifiedInterstitialADListener 加上请求开始和接口错误
 */
public interface FnUnifiedInterstitialADListener {
    void onRequest();

    void adApiError();

    void onADReceive();

    void onVideoCached();

    void onNoAD(int errCode, String errInfo);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
