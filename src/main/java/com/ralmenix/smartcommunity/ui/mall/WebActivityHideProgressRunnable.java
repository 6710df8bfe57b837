package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity_.callSuperHidProgress.
 */
class WebActivityHideProgressRunnable implements Runnable {
    final WebActivity_ activity;

    WebActivityHideProgressRunnable(WebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity_.callSuperHidProgress(activity);
    }
}
