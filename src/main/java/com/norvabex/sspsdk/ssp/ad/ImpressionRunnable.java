/*
 * Runnable that passes an AdContainer's view info to that container's listener as an impression,
 * and does nothing if no listener is set.
 */
package com.norvabex.sspsdk.ssp.ad;

final class ImpressionRunnable implements Runnable {
    final AdContainer container;

    ImpressionRunnable(AdContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (this.container.listener != null) {
            this.container.listener.onImpression(this.container.viewInfo);
        }
    }
}
