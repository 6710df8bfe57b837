/*
 * Posted in place of a direct hidProgress call; the activity field keeps the activity reachable
 * until the task runs.
 */
package com.ralmenix.smartcommunity.ui.login;

class SplashAdHideProgressRunnable implements Runnable {
    final SplashAdActivity_ activity;

    SplashAdHideProgressRunnable(SplashAdActivity_ splashAdActivity_) {
        activity = splashAdActivity_;
    }

    @Override
    public void run() {
        // Defers SplashAdActivity_.callSuperHidProgress for the held activity.
        SplashAdActivity_.callSuperHidProgress(activity);
    }
}
