/*
 * Reports the TRUEVIEW event for the owner's ad. Only the first run that finds the shared reported
 * flag false sends it, so repeated runs add nothing.
 */
package com.norvabex.sspsdk.ssp.ad;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;

final class TrueViewEventTask implements Runnable {
    final TrueViewAd owner;

    TrueViewEventTask(TrueViewAd outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        if (owner.reported.compareAndSet(false, true)) {
            AdEventReporter.getInstance().reportEvent(owner.adData, AdEvent.AD_EVENT_TRUEVIEW, null);
        }
    }
}
