/*
 * Ticks the splash countdown. Each message takes a second off splashDuration once the splash is
 * loaded and has a view, and shows the seconds left. It then queues the next tick, or at zero
 * reports time over.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

/**
 * Splash view handler.
 */
final class CountdownHandler extends Handler {
    final SplashAdImpl splashView;

    CountdownHandler(SplashAdImpl splashView, Looper looper) {
        super(looper);
        this.splashView = splashView;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        if (splashView.loaded.get() && splashView.splashView != null) {
            splashView.splashDuration -= 1000;
            splashView.splashView.updateCountdown(splashView.splashDuration / 1000);
        }

        if (splashView.splashDuration > 0) {
            // Dropping any pending message 1 first keeps a single tick queued. Example: 2000 ms
            // becomes 1000, shows 1 and queues one more tick; the next tick shows 0 and ends the
            // ad.
            splashView.mainHandler.removeMessages(1);
            splashView.mainHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            splashView.mainHandler.removeCallbacksAndMessages(null);
            if (splashView.interactionListener != null) {
                splashView.interactionListener.onAdTimeOver();
            }
        }
    }
}
