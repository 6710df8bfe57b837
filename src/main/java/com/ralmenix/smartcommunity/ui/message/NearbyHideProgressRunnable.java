package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NearbyActivity_.callSuperHidProgress on the activity given at construction.
 */
class NearbyHideProgressRunnable implements Runnable {
    final NearbyActivity_ activity;

    NearbyHideProgressRunnable(NearbyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NearbyActivity_.callSuperHidProgress(activity);
    }
}
