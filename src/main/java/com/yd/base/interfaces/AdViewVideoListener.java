/*
 * Callbacks for a reward video through preparation, show, click, reward amount, completion, skip
 * and close.
 */
package com.yd.base.interfaces;

/**
 * 激励视频回调
 */
public interface AdViewVideoListener extends AdViewListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdClick(String url);

    void onVideoReward(double amount);

    void onVideoCompleted();

    void onSkipVideo();

    void onAdClose();
}
