/*
 * Repeating job for a LooperExecutor: each run executes the wrapped task, then posts itself again
 * on the looper's handler after delayMillis.
 */
package com.ralmenix.codec.apprtc.a;

import android.util.Log;

class DelayedRunnable implements Runnable {
    final LooperExecutor looper;
    final Runnable task;
    final long delayMillis;
    DelayedRunnable(LooperExecutor looper1, Runnable task1, long delayMillis1) {
        looper = looper1;
        task = task1;
        delayMillis = delayMillis1;
    }

    @Override
    public void run() {
        // Once running is false, neither the task nor a repost happens, which ends the chain.
        if (looper.running) {
            task.run();
            if (!looper.handler.postDelayed(this, delayMillis))
            {
                Log.e("LooperExecutor", "Failed to post a delayed runnable in the chain.");
            }
        }
    }
}
