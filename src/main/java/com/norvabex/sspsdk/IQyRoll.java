/*
 * Handle for a batch of roll ads played one after another in a single view. It exposes the ad
 * count and total duration and reports per-ad events by index.
 */
package com.norvabex.sspsdk;

import android.view.View;

/**
 * 贴片广告：一次请求的多条视频依次播放
 */
public interface IQyRoll {

    View getRollView();

    int getAdCount();

    int getTotalDuration();

    void setRollInteractionListener(IRollAdInteractionListener listener);

    void destroy();

    /**
     * index 为广告在本次请求中的序号，从 1 开始
     */
    interface IRollAdInteractionListener {
        void onAdStart(int index);

        void onAdComplete(int index);

        void onAdError(int index);

        void onAdClick(int index, int clickArea);

        void onAdSkipped();

        void onAllComplete();
    }
}
