package com.ralmenix.smartcommunity.ui.login;

class SplashAdCloseRunnable implements Runnable {
    final SplashAdActivity_ activity;

    SplashAdCloseRunnable(SplashAdActivity_ splashAdActivity_) {
        activity = splashAdActivity_;
    }

    @Override
    public void run() {
        // Defers SplashAdActivity_.callSuperHidProgress for the held activity.
        SplashAdActivity_.callSuperHidProgress(activity);
    }
}
