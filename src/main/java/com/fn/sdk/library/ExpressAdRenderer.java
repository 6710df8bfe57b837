/*
 * Runs on the UI thread and prepares the first ad of a loaded list for display: it sets the
 * carousel interval, binds the ad through the loader and starts rendering.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressAdRenderer implements Runnable {
    public final BannerExpressAdLoadListener owner;

    public final List ads;

    public ExpressAdRenderer(BannerExpressAdLoadListener owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void run() {
        TTNativeExpressAd nativeExpressAd = (TTNativeExpressAd) ads.get(0);
        // 30 * 1000 gives 30000 milliseconds, a thirty-second slide interval.
        nativeExpressAd.setSlideIntervalTime(30 * 1000);
        // Binding happens before render, so anything bindAd attaches is in place when the render
        // callbacks fire.
        ExpressAdLoader.bindAd(owner.owner, nativeExpressAd);
        nativeExpressAd.render();
    }
}
