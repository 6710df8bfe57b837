/*
 * Posted by SplashTimeoutTask; it reports the timeout to the loader's listener, which that task
 * checked for null before posting.
 */
package com.norvabex.sspsdk.ssp.ad;

final class TimeoutTask implements Runnable {
    final SplashTimeoutTask owner;

    TimeoutTask(SplashTimeoutTask outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        // Callback time out.
        owner.owner.listener.onTimeout();
    }
}
