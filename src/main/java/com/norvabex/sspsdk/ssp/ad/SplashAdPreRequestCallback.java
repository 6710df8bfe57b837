/*
 * Casts the object given to onCallback to AdResourceHolder and posts it on the ComponentEventBus
 * singleton; any other type makes the cast throw ClassCastException.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.component.video.AdResourceHolder;
import com.norvabex.sspsdk.component.video.ComponentEventBus;

final class SplashAdPreRequestCallback implements Callback {
    final SspSplashAdLoader owner;

    SplashAdPreRequestCallback(SspSplashAdLoader splashAdLoader) {
        owner = splashAdLoader;
    }

    @Override
    public final void onCallback(Object object) {
        AdResourceHolder holder = (AdResourceHolder) object;
        ComponentEventBus.getInstance().post(holder);
    }
}
