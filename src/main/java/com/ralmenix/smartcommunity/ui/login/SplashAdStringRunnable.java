package com.ralmenix.smartcommunity.ui.login;

class SplashAdStringRunnable implements Runnable {
    final SplashAdActivity_ activity;
    final String message;

    SplashAdStringRunnable(SplashAdActivity_ splashAdActivity_, String string) {
        activity = splashAdActivity_;
        message = string;
    }

    @Override
    public void run() {
        // Defers SplashAdActivity_.callSuperShowTips with the held string until run.
        SplashAdActivity_.callSuperShowTips(activity, message);
    }
}
