/*
 * Runnable that alerts the user to a chat message. It plays the ringtone and vibrates for 400 ms,
 * each gated by a preference that defaults to true. It notifies only while the app is in the
 * background.
 */
package com.ralmenix.smartcommunity.service;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class IncomingMessageNotifyRunnable implements Runnable {
    final XMPPService service;
    final String title;
    final String text;

    IncomingMessageNotifyRunnable(XMPPService service, String title, String text) {
        this.service = service;
        this.title = title;
        this.text = text;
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
            // The title doubles as the chat address: it is used to look up the display alias, and
            // the last argument is true only when boundUris does not contain it.
            service.showChatMessageNotification(title, service.xmppClient.getDisplayAlias(title), text,
                    !service.boundUris.contains(title));
        }
    }
}
