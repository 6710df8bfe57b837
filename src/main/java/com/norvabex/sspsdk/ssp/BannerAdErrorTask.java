/*
 * Runnable posted to the main-looper handler by BannerAdListenerProxy; it passes the error code to
 * the wrapped listener's onError.
 */
package com.norvabex.sspsdk.ssp;

final class BannerAdErrorTask implements Runnable {
    private final BannerAdListenerProxy callback;
    private final int errorCode;

    BannerAdErrorTask(BannerAdListenerProxy callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.listener.onError(errorCode);
    }
}
