/*
 * Handle for a loaded splash ad: its view, plus show, click, skip and time-over events.
 */
package com.norvabex.sspsdk;

import android.view.View;

/**
 * 开屏广告
 */
public interface IQySplash {

    View getSplashView();

    void setSplashInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
