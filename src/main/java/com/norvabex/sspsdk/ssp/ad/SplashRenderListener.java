package com.norvabex.sspsdk.ssp.ad;

final class SplashRenderListener implements SplashAd2.SplashLoadListener {
    final SplashAdLoader2 owner;

    SplashRenderListener(SplashAdLoader2 splashManager) {
        owner = splashManager;
    }

    @Override
    public final void onLoad(SplashAd2 splashAd, int status) {
        // Only status 1 with a built view counts as success.
        if (status != 1 || splashAd.getSplashView() == null) {
            owner.onRenderFailure();
            return;
        }

        owner.onRenderSuccess(splashAd);
    }
}
