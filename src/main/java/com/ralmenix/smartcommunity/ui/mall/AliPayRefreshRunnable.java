package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls AliPayActivity_.callSuperHidProgress.
 */
class AliPayRefreshRunnable implements Runnable {
    final AliPayActivity_ activity;

    AliPayRefreshRunnable(AliPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AliPayActivity_.callSuperHidProgress(activity);
    }
}
