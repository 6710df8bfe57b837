/*
 * Routes a splash render result back to the loader. Only status 1 with a non-null splash view
 * reaches onRenderSuccess; everything else calls onRenderFailure.
 */
package com.norvabex.sspsdk.ssp.ad;

final class SplashRenderListener implements SplashAdImpl.SplashLoadListener {
    final SspSplashAdLoader owner;

    SplashRenderListener(SspSplashAdLoader splashManager) {
        owner = splashManager;
    }

    @Override
    public final void onLoad(SplashAdImpl splashAd, int status) {
        if (status != 1 || splashAd.getSplashView() == null) {
            owner.onRenderFailure();
            return;
        }

        owner.onRenderSuccess(splashAd);
    }
}
