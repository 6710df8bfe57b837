/*
 * Runnable posted by BannerAdListenerProxy that hands the loaded banner to the wrapped listener
 * when the main-looper handler runs it.
 */
package com.norvabex.sspsdk.ssp;

import com.norvabex.sspsdk.IQyBanner;

final class BannerAdLoadTask implements Runnable {

    private final BannerAdListenerProxy callback;
    private final IQyBanner banner;

    BannerAdLoadTask(BannerAdListenerProxy callback, IQyBanner banner) {
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void run() {
        callback.listener.onBannerAdLoad(banner);
    }
}
