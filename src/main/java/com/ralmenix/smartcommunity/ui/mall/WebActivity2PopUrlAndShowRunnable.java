package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity2_.callSuperPopUrlAndShow.
 */
class WebActivity2PopUrlAndShowRunnable implements Runnable {
    final WebActivity2_ activity;

    WebActivity2PopUrlAndShowRunnable(WebActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperPopUrlAndShow(activity);
    }
}
