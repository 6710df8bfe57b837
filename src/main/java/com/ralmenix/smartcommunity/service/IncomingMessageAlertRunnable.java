/*
 * Runnable that alerts the user to an incoming message. It plays the service's ringtone and
 * vibrates for 400 ms, each gated by a preference that defaults to true when unset. It then posts
 * a notification carrying the given intent, but only when the app is not in the foreground.
 */
package com.ralmenix.smartcommunity.service;

import android.content.Intent;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class IncomingMessageAlertRunnable implements Runnable {
    final XMPPService service;
    final String title, text;
    final Intent notificationIntent;

    IncomingMessageAlertRunnable(XMPPService service, String title, String text, Intent intent) {
        this.service = service;
        this.title = title;
        this.text = text;
        this.notificationIntent = intent;
    }

    @Override
    public void run() {
        if (PreferenceUtil.getBoolean(service, "warn_ringtone", true) &&
                !service.ringtonePlayer.isPlaying()) {
            service.ringtonePlayer.start();
        }
        if (PreferenceUtil.getBoolean(service, "warn_vibration", true) &&
                service.vibrator != null) {
            service.vibrator.vibrate(400);
        }
        if (!service.isAppForeground()) {
            service.showNotification(title, text, notificationIntent);
        }
    }
}
