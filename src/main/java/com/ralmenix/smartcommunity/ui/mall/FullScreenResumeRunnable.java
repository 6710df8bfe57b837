package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls FullScreenWebActivity_.callSuperHidProgress.
 */
class FullScreenResumeRunnable implements Runnable {
    final FullScreenWebActivity_ activity;

    FullScreenResumeRunnable(FullScreenWebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperHidProgress(activity);
    }
}
