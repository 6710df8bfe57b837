/*
 * Shows one toast through the application context. Toaster posts it to the main thread when it is
 * called from another thread.
 */
package com.ralmenix.vdoor.util;

import android.widget.Toast;

import com.ralmenix.vdoor.VdoorManager;

final class ToastRunnable implements Runnable {
    final String message;
    final int duration;

    ToastRunnable(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(VdoorManager.getApplication(), message, duration).show();
    }
}
