/*
 * Captures the activity and the message at construction, so the text shown when the task runs is
 * the one passed at post time.
 */
package com.ralmenix.smartcommunity.ui.login;

class SplashAdShowMsgRunnable implements Runnable {
    final String message;
    final SplashAdActivity_ activity;

    SplashAdShowMsgRunnable(SplashAdActivity_ splashAdActivity_, String string) {
        activity = splashAdActivity_;
        message = string;
    }

    @Override
    public void run() {
        // Defers SplashAdActivity_.callSuperShowMsg with the held message until run.
        SplashAdActivity_.callSuperShowMsg(activity, message);
    }
}
