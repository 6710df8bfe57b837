/*
 * Runnable posted by RollAdCallback once the roll control has a view. It hands that control to the
 * caller's listener when run.
 */
package com.norvabex.sspsdk.ssp;

import com.norvabex.sspsdk.ssp.ad.RollAdControl;

final class RollAdLoadTask implements Runnable {

    private final RollAdControl rollView;
    private final RollAdCallback callback;

    RollAdLoadTask(RollAdCallback callback, RollAdControl rollView) {
        this.callback = callback;
        this.rollView = rollView;
    }

    @Override
    public void run() {
        callback.listener.onRollAdLoad(rollView);
    }
}
