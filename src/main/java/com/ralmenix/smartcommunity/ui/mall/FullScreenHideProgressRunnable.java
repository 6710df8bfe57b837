package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls FullScreenWebActivity_.callSuperHidProgress.
 */
class FullScreenHideProgressRunnable implements Runnable {
    final FullScreenWebActivity_ activity;

    FullScreenHideProgressRunnable(FullScreenWebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperHidProgress(activity);
    }
}
