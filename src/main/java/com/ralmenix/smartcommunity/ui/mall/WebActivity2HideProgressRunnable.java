package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity2_.callSuperHidProgress.
 */
class WebActivity2HideProgressRunnable implements Runnable {
    final WebActivity2_ activity;

    WebActivity2HideProgressRunnable(WebActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperHidProgress(activity);
    }
}
