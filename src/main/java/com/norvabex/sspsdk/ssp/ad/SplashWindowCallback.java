/*
 * Connects the splash container's window events to the countdown and to reporting. Focus gain and
 * the impression start the countdown by sending message 1 to mainHandler; focus loss stops it by
 * clearing that handler. clickCount serves as a 0/1 flag, so neither path starts a running
 * countdown again. The impression also marks the splash loaded, reports the event, notifies the
 * listener and may start a pre-request.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.tracker.AnalyticsTracker;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.AppContextHolder;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.ssp.provider.PreRequestProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Window callback.
 */
final class SplashWindowCallback implements AdContainer.Listener {
    final SplashAdImpl splashView; // outer object.
    final AdData ad;

    SplashWindowCallback(SplashAdImpl splashView, AdData ad) {
        this.splashView = splashView;
        this.ad = ad;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) { // resume
            splashView.splashView.resume();
            // Example: focus regained after a pause finds 0, sets 1 and sends one tick; a later
            // impression then finds 1 and sends none.
            if (splashView.clickCount.get() == 0) {
                splashView.clickCount.set(1);
                splashView.mainHandler.sendEmptyMessage(1);
            }
        } else { // pause
            splashView.splashView.pause();
            if (splashView.clickCount.get() == 1) {
                splashView.clickCount.set(0);
                splashView.mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public final void onDetached() {
        // Pending ticks are cleared first so no countdown message reaches the view after it is
        // destroyed.
        splashView.mainHandler.removeCallbacksAndMessages(null);
        splashView.splashView.destroy();
        splashView.splashView.removeAllViews();
    }

    @Override
    public final void onAddToWindow() {
        splashView.splashView.resume();
    }

    @Override
    public final void onImpression(AdViewInfo viewInfo) {
        // Must be set before the first tick, because the countdown only subtracts time once the
        // splash is loaded.
        splashView.loaded.set(true);
        if (splashView.clickCount.get() == 0) {
            splashView.clickCount.set(1);
            splashView.mainHandler.sendEmptyMessage(1);
        }

        // Report event.
        Map<EventParamKey, Object> map = new HashMap<>(1);
        map.put(EventParamKey.KEY_VIEW_COORDINATE, viewInfo.viewCoordinate);
        map.put(EventParamKey.KEY_AD_VIEW_RECT, viewInfo.getViewRect());
        map.put(EventParamKey.KEY_TOKEN_VIEW_COORDINATE, AdUtils.getViewCoordinate(splashView.splashView));
        map.put(EventParamKey.KEY_IMPRESSION_INTERVAL_TIME, AdUtils.getCurrentTime() - viewInfo.startTime);
        AdEventReporter.getInstance().reportEvent(ad, AdEvent.AD_EVENT_IMPRESION, map);

        // Track csalio.
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).track("csalio", String.valueOf(ad.getCsalio()));

        // Notify callback.
        if (splashView.interactionListener != null) {
            splashView.interactionListener.onAdShow();
        }

        // Use pre request.
        if (splashView.slot != null && splashView.slot.isSupportPreRequest()) {
            // Runs only when the splash has a slot that supports pre-requests; the result is
            // posted on the event bus by ImpressionPreRequestCallback.
            PreRequestProvider.preRequest(splashView.slot, new ImpressionPreRequestCallback(this));
        }
    }
}
