/*
 * Handle for a loaded banner. It exposes the banner's view, extra key-value data and style, and
 * reports rendering, display, click, close and playback events through IAdInteractionListener;
 * destroy releases the banner.
 */
package com.norvabex.sspsdk;

import android.view.View;

import java.util.Map;

/**
 * 横幅广告
 */
public interface IQyBanner {

    View getBannerView();

    Map<String, String> getAdExtra();

    QyBannerStyle getQyBannerStyle();

    /**
     * @return "image" 或 "video"
     */
    String getRenderType();

    void setBannerInteractionListener(IAdInteractionListener listener);

    void destroy();

    interface IAdInteractionListener {
        void onRenderSuccess();

        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();
    }
}
