/*
 * Quits the calling thread's Looper and logs it, so it must run on the looper thread being
 * stopped.
 */
package com.ralmenix.codec.apprtc.a;

import android.os.Looper;
import android.util.Log;

class QuitLooperTask implements Runnable {
    final LooperExecutor looper;
    QuitLooperTask(LooperExecutor looper1) {
        looper = looper1;
    }

    @Override
    public void run() {
        Looper.myLooper().quit();
        Log.d("LooperExecutor", "Looper thread finished.");
    }
}
