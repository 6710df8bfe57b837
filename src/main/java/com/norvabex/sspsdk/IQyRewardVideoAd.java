/*
 * Handle for a loaded reward video. It is shown inside a host Activity, and display, click,
 * completion, reward, close and error events go to its listener.
 */
package com.norvabex.sspsdk;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface IQyRewardVideoAd {

    boolean showRewardVideoAd(Activity activity);

    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    void destroy();

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        /** 观看时长达到要求，可发放奖励 */
        void onRewardVerify();

        void onAdClose();

        void onVideoError(int code);
    }
}
