/*
 * Native express ad callbacks: onRequest marks the start of a load, onNoAD takes a code and
 * message, and onADLoaded delivers the views. The remaining events each name the
 * NativeExpressADView they concern.
 */
package com.dormelor.gdt.listener;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * 原生模板广告回调: SDK 的 NativeExpressADListener 加上请求开始
 */
public interface FnNativeExpressADListener {
    void onRequest();

    void onNoAD(int code, String msg);

    void onADLoaded(List<NativeExpressADView> list);

    void onRenderFail(NativeExpressADView view);

    void onRenderSuccess(NativeExpressADView view);

    void onADExposure(NativeExpressADView view);

    void onADClicked(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);

    void onADLeftApplication(NativeExpressADView view);

    void onADOpenOverlay(NativeExpressADView view);

    void onADCloseOverlay(NativeExpressADView view);
}
