/*
 * Renders only the first ad of a raw list through the loader's renderAd. An empty list throws
 * IndexOutOfBoundsException, and a non-AdData element throws ClassCastException.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.ssp.model.AdData;

import java.util.List;

final class SplashRenderTask implements Runnable {
    final SspSplashAdLoader splashManager;
    final List adList;

    SplashRenderTask(SspSplashAdLoader splashAdLoader, List adList) {
        this.splashManager = splashAdLoader;
        this.adList = adList;
    }

    @Override
    public final void run() {
        splashManager.renderAd((AdData) adList.get(0));
    }
}
