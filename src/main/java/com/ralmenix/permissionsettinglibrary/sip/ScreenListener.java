/*
 * Turns the system screen-on, screen-off and user-present broadcasts into calls on a
 * ScreenStateCallback. register stores the callback and adds one receiver for those three actions.
 * unregister removes that same receiver, so register must come first and unregister after it.
 */
package com.ralmenix.permissionsettinglibrary.sip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏、灭屏和解锁广播，转给ScreenStateCallback
 */
class ScreenListener {

    interface ScreenStateCallback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private ScreenStateCallback callback;

    ScreenListener(Context context) {
        this.context = context;
    }

    /**
     * The filter admits only these three actions. register sets callback before it adds the
     * receiver, so callback is already set when any broadcast arrives.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                callback.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                callback.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                callback.onUserPresent();
            }
        }
    }

    void register(ScreenStateCallback callback) {
        // Set before registerReceiver so that a broadcast arriving at once already has a target.
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 只能在register之后调用
     */
    void unregister() {
        context.unregisterReceiver(receiver);
    }
}
