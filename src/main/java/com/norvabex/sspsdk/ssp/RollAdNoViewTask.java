/*
 * Runnable posted by RollAdCallback when the built control has no view; it reports the fixed error
 * code 4.
 */
package com.norvabex.sspsdk.ssp;

final class RollAdNoViewTask implements Runnable {

    private final RollAdCallback callback;

    RollAdNoViewTask(RollAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onError(4);
    }
}
