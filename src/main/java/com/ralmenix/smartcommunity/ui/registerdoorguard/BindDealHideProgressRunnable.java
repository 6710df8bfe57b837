package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that calls the activity's static callSuperHidProgress with the held activity.
 */
class BindDealHideProgressRunnable implements Runnable {
    final BindDealActivity_ activity;

    BindDealHideProgressRunnable(BindDealActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        BindDealActivity_.callSuperHidProgress(this.activity);
    }
}
