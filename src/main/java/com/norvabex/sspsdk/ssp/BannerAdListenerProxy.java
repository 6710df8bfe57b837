/*
 * Wraps a caller's banner listener. Each result from BannerAds is posted as a task to the owner's
 * main-looper handler, so the caller receives it on the main thread.
 */
package com.norvabex.sspsdk.ssp;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;

final class BannerAdListenerProxy implements IQYNative.BannerAdListener {

    private final NativeAdLoader owner;
    final IQYNative.BannerAdListener listener;

    BannerAdListenerProxy(NativeAdLoader owner, IQYNative.BannerAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onBannerAdLoad(IQyBanner banner) {
        owner.handler.post(new BannerAdLoadTask(this, banner));
    }

    @Override
    public void onError(int code) {
        owner.handler.post(new BannerAdErrorTask(this, code));
    }
}
