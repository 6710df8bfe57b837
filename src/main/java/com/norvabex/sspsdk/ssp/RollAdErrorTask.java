/*
 * Runnable posted by RollAdCallback on provider failure; it passes the error code to the caller's
 * roll listener on the main thread.
 */
package com.norvabex.sspsdk.ssp;

final class RollAdErrorTask implements Runnable {
    private final int errorCode;
    private final RollAdCallback callback;

    RollAdErrorTask(RollAdCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.listener.onError(errorCode);
    }
}
