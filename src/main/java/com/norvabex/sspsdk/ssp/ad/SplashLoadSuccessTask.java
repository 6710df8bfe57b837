/*
 * Hands the loaded SplashAdImpl to the loader listener's onSplashAdLoad when run. Any exception,
 * including one from a null listener, is logged so it never reaches the thread running this task.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.util.Logger;

final class SplashLoadSuccessTask implements Runnable {
    final SspSplashAdLoader owner;
    final SplashAdImpl splashView;

    SplashLoadSuccessTask(SspSplashAdLoader splashAdLoader, SplashAdImpl splashAd) {
        this.owner = splashAdLoader;
        this.splashView = splashAd;
    }

    @Override
    public final void run() {
        try {
            owner.listener.onSplashAdLoad(splashView);
        } catch (Exception e) {
            Logger.error("ssp_splash_manager", "splash callbackSuccess: ", e);
        }
    }
}
