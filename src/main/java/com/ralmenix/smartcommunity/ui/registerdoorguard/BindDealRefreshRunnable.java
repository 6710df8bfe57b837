package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that calls the activity's static callSuperHidProgress with the held activity.
 */
class BindDealRefreshRunnable implements Runnable {
    final BindDealActivity_ activity;

    BindDealRefreshRunnable(BindDealActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        BindDealActivity_.callSuperHidProgress(this.activity);
    }
}
