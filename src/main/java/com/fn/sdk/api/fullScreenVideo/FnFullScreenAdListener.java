/*
 * Full-screen video listener: load, play start and end, skip, click, close and errors.
 */
package com.fn.sdk.api.fullScreenVideo;

/**
 * 全屏视频广告回调
 */
public interface FnFullScreenAdListener {
    void onLoad();

    void onPlayStart();

    void onPlayEnd();

    void onSkipped();

    void onClick();

    void onClose();

    void onError(int code, String message, String thirdCodeDetail);
}
