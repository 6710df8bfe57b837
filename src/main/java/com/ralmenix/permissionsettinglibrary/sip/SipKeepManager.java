/*
 * Keeps the CPU awake in cycles using a partial wake lock, wake-up alarms and broadcasts.
 * ACTION_ACQUIRE takes the lock and sets an alarm for ACTION_RELEASE 30 s later. ACTION_RELEASE
 * sets an alarm for ACTION_ACQUIRE 20 s later and then drops the lock, so the lock is held for
 * about 30 s of every 50 s. Screen-off and screen-on callbacks take and drop the same lock.
 */
package com.ralmenix.permissionsettinglibrary.sip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

public class SipKeepManager {

    static final String TAG = "SipKeepManager";

    public static final String ACTION_ACQUIRE = "action.wakelock.acquire";

    public static final String ACTION_RELEASE = "action.wakelock.release";

    /**
     * Both delays are in milliseconds on the elapsed-realtime clock: 20 000 ms released, then 30
     * 000 ms held.
     */
    public static final long RELEASE_DELAY_MS = 20 * 1000;
    public static final long HOLD_DELAY_MS = 30 * 1000;
    /**
     * The two broadcasts share request code 0 but remain distinct PendingIntents because their
     * actions differ.
     */
    private PendingIntent acquireIntent, releaseIntent;

    private PowerManager.WakeLock wakeLock;

    private ScreenListener screenListener;

    private Context appContext;

    private AlarmManager alarmManager;

    private WakeLockReceiver receiver;

    // Alternates between holding the wake lock and releasing it via alarms
    class WakeLockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_ACQUIRE)) {
                Log.i(TAG, "action wakelock acquire");
                acquireWakeLock();
                scheduleAlarm(releaseIntent, SystemClock.elapsedRealtime() + HOLD_DELAY_MS);
            } else if (intent.getAction().equals(ACTION_RELEASE)) {
                Log.i(TAG, "action wakelock release");
                // The next acquire alarm is set before the lock is dropped, while the CPU is still
                // held awake.
                scheduleAlarm(acquireIntent, SystemClock.elapsedRealtime() + RELEASE_DELAY_MS);
                releaseWakeLock();
            }
        }
    }

    /**
     * Does nothing when no lock is held. Nulling the field after release makes the next
     * acquireWakeLock build a fresh lock.
     */
    final void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            Log.i(TAG, "release wakelock!");
            wakeLock = null;
        }
    }

    /**
     * A lock is created and taken only when none is stored. Repeated calls, such as a screen-off
     * event plus an ACQUIRE alarm, therefore hold one lock rather than stacking several.
     */
    final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VDoorService");
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
                Log.i(TAG, "acquire new wakelock!");
            } else {
                Log.i(TAG, "acquire wakelock error!");
            }
        }
    }

    public SipKeepManager(Context conctext) {
        // The receiver is registered and unregistered on the application context, which outlives
        // the caller's context.
        appContext = conctext.getApplicationContext();
        receiver = new WakeLockReceiver();
        screenListener = new ScreenListener(conctext);
        alarmManager = (AlarmManager) conctext.getSystemService(Context.ALARM_SERVICE);
        acquireIntent = PendingIntent.getBroadcast(conctext, 0, new Intent(ACTION_ACQUIRE), PendingIntent.FLAG_UPDATE_CURRENT);
        releaseIntent = PendingIntent.getBroadcast(conctext, 0, new Intent(ACTION_RELEASE), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void register() {
        if (screenListener == null) return;
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ACQUIRE);
            intentFilter.addAction(ACTION_RELEASE);
            appContext.registerReceiver(receiver, intentFilter);
        }
        screenListener.register(new ScreenCallbackAdapter(this));
    }

    /**
     * Must follow register, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    public void unregister() {
        if (screenListener != null) {
            screenListener.unregister();
        }

        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
        }
        alarmManager.cancel(acquireIntent);
        alarmManager.cancel(releaseIntent);
        releaseWakeLock();
    }

    private void scheduleAlarm(PendingIntent intent, long triggerAtTime) {
        // From KitKat on, set() may be deferred or batched, so setExact keeps the 20 s and 30 s
        // steps on time. ELAPSED_REALTIME_WAKEUP fires even while the device sleeps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intent);
        }
    }
}
