package com.fn.sdk.library;

/**
 * 插屏类广告事件回调
 */
public interface AdEventCallback extends ChannelLoadListener {
    /**
     * 向渠道请求广告时调用
     */
    void onAdRequest(AdInfo adInfo);

    /**
     * 广告加载成功时调用
     */
    void onAdLoaded(AdInfo adInfo);

    /**
     * 广告打开时调用
     */
    void onAdOpened(AdInfo adInfo);

    /**
     * 广告曝光时调用
     */
    void onAdExposure(AdInfo adInfo);

    /**
     * 广告被点击时调用
     */
    void onAdClicked(AdInfo adInfo);

    /**
     * 广告被关闭时调用
     */
    void onAdDismissed(AdInfo adInfo);
}
