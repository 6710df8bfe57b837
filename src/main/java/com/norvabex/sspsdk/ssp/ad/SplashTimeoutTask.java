/*
 * Handles a splash load timeout once a listener is set. Only the run that flips timedOut from
 * false posts TimeoutTask to the loader's handler to report onTimeout. That run also starts a
 * pre-request when the request supports one.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.ssp.provider.PreRequestProvider;

/**
 * Time out task.
 */
final class SplashTimeoutTask implements Runnable {
    final SspSplashAdLoader owner;

    SplashTimeoutTask(SspSplashAdLoader splashManager) {
        this.owner = splashManager;
    }

    @Override
    public final void run() {
        if (owner.listener == null) {
            return;
        }

        if (owner.timedOut.compareAndSet(false, true)) {
            owner.handler.post(new TimeoutTask(this));

            // Use pre request.
            if (owner.adRequest.isSupportPreRequest()) {
                PreRequestProvider.preRequest(owner.adRequest, new SplashPreRequestCallback(this));
            }
        }
    }
}
