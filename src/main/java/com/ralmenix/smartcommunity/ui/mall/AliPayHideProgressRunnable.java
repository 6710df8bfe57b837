package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls AliPayActivity_.callSuperHidProgress.
 */
class AliPayHideProgressRunnable implements Runnable {
    final AliPayActivity_ activity;

    AliPayHideProgressRunnable(AliPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AliPayActivity_.callSuperHidProgress(activity);
    }
}
