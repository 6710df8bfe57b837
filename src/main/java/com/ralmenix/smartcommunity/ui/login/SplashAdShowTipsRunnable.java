/*
 * Captures the activity and the tip text at construction, so the text shown when the task runs is
 * the one passed at post time.
 */
package com.ralmenix.smartcommunity.ui.login;

class SplashAdShowTipsRunnable implements Runnable {
    final SplashAdActivity_ activity;
    final String message;

    SplashAdShowTipsRunnable(SplashAdActivity_ splashAdActivity_, String string) {
        activity = splashAdActivity_;
        message = string;
    }

    @Override
    public void run() {
        // Defers SplashAdActivity_.callSuperShowTips with the held string until run.
        SplashAdActivity_.callSuperShowTips(activity, message);
    }
}
