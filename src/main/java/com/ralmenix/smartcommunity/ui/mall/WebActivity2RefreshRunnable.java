package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity2_.callSuperHidProgress.
 */
class WebActivity2RefreshRunnable implements Runnable {
    final WebActivity2_ activity;

    WebActivity2RefreshRunnable(WebActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperHidProgress(activity);
    }
}
