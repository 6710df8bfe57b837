/*
 * Runnable posted by RewardVideoCallback on failure; when the main-looper handler runs it, the
 * error code goes to the caller's listener.
 */
package com.norvabex.sspsdk.ssp;

final class RewardVideoErrorTask implements Runnable {
    private final int errorCode;
    private final RewardVideoCallback callback;

    RewardVideoErrorTask(RewardVideoCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.listener.onError(errorCode);
    }
}
