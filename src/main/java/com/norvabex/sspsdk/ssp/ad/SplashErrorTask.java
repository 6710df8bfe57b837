/*
 * Passes the stored error code to the loader listener's onError when run. Any exception, including
 * one from a null listener, is logged rather than thrown on the running thread.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.util.Logger;

final class SplashErrorTask implements Runnable {
    final SspSplashAdLoader owner;
    final int errorCode;

    SplashErrorTask(SspSplashAdLoader splashAdLoader, int code) {
        this.owner = splashAdLoader;
        this.errorCode = code;
    }

    @Override
    public final void run() {
        try {
            owner.listener.onError(errorCode);
        } catch (Exception e) {
            Logger.error("ssp_splash_manager", "splash callbackError: ", e);
        }
    }
}
