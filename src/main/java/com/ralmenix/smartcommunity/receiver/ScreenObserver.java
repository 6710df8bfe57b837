/*
 * Registers one runtime receiver for screen on, screen off and user present and forwards each to
 * the listener given to startObserver. Calls must be paired: stopObserver unregisters, which
 * throws if the receiver is not registered, and clears the listener.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕亮、灭和解锁
 */
public class ScreenObserver {
    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null after stopObserver, so broadcasts still queued at unregistering are dropped.
            if (listener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };

    public ScreenObserver(Context context) {
        this.context = context;
    }

    public void startObserver(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered in code, not ones declared
        // in the manifest.
        context.registerReceiver(screenReceiver, filter);
    }

    public void stopObserver() {
        context.unregisterReceiver(screenReceiver);
        listener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * 只关心屏幕亮灭
     */
    public interface ScreenListener {
        void onScreenChanged(boolean isScreenOn);
    }
}
