package com.fn.sdk.library;

/**
 * FN广告事件回调
 */
public interface SplashEventListener extends ChannelLoadListener {
    /**
     * 广告请求时调用
     */
    void onAdRequest(AdInfo adBean);

    /**
     * 广告被点击时调用
     */
    void onAdClicked(AdInfo adBean);

    /**
     * 广告被关闭时调用
     */
    void onAdDismissed(AdInfo adBean);

    /**
     * 广告被展示时调用
     */
    void onAdExposure(AdInfo adBean);

    /**
     * 广告接收成功时调用
     */
    void onAdLoaded(AdInfo adBean);
}
