/*
 * Shows toasts from any thread. On the main thread the toast is shown at once; otherwise a
 * ToastRunnable is posted to a handler bound to the main looper.
 */
package com.ralmenix.vdoor.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralmenix.vdoor.VdoorManager;

public class Toaster {
    
    public static void showLong(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public static void showShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(final String message, final int duration) {
        VdoorLog.debug("开始显示toast: %s %d", message, duration);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(VdoorManager.getApplication(), message, duration).show();
        } else {
            HandlerHolder.mainHandler.post(new ToastRunnable(message, duration));
        }
    }

    /**
     * The holder class delays creating the handler until it is first used. Binding it to the main
     * looper lets any thread post to it.
     */
    public static class HandlerHolder {
        public static Handler mainHandler = new Handler(Looper.getMainLooper());
    }
}
