package com.fn.sdk.library;

/**
 * FN广告事件回调
 */
public interface AdEventListener2 extends AdListener2 {
    /**
     * 广告请求时调用
     */
    void onAdRequest(AdBean adBean);

    /**
     * 广告被展示时调用
     */
    void onAdShow(AdBean adBean);

    /**
     * 广告被点击时调用
     */
    void onAdClick(AdBean adBean);

    /**
     * 广告被关闭时调用
     */
    void onAdClose(AdBean adBean);

    /**
     * 广告接收成功时调用
     */
    void onAdReceive(AdBean adBean);
}
