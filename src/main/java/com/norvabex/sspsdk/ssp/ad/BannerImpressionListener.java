/*
 * Reports a banner impression when the AdContainer signals one, sending view geometry and timing
 * to the event reporter and then calling the host's onAdShow; the other container callbacks do
 * nothing.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.view.ViewGroup;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.util.AdUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 横幅广告的曝光监听
 *
 */
final class BannerImpressionListener implements AdContainer.Listener {
    final BannerAd banner;
    final ViewGroup group;

    BannerImpressionListener(BannerAd banner, ViewGroup group) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onAddToWindow() {
    }

    @Override
    public final void onImpression(AdViewInfo adViewInfo) {
        // 初始化事件上报参数
        Map<EventParamKey, Object> adEventMap = new HashMap<>(4);
        adEventMap.put(EventParamKey.KEY_VIEW_COORDINATE, adViewInfo.viewCoordinate);
        // Coordinate of the whole banner view group, sent alongside the coordinate already stored
        // in the view info.
        adEventMap.put(EventParamKey.KEY_TOKEN_VIEW_COORDINATE, AdUtils.getViewCoordinate(group));
        adEventMap.put(EventParamKey.KEY_AD_VIEW_RECT, adViewInfo.getViewRect());
        // Time elapsed since the container's start time; for example, a start of 1000 and a
        // current time of 1850 give 850.
        adEventMap.put(EventParamKey.KEY_IMPRESSION_INTERVAL_TIME, AdUtils.getCurrentTime() - adViewInfo.startTime);

        AdEventReporter.getInstance().reportEvent(banner.ad, AdEvent.AD_EVENT_IMPRESION, adEventMap);
        // The event is reported even when no host listener is set; only the callback is skipped.
        if (banner.bannerListener != null) {
            // 曝光回调
            banner.bannerListener.onAdShow();
        }
    }
}
