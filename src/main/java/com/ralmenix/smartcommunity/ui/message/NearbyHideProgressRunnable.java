package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NearbyActivity_.access$5600 on the activity given at construction.
 */
class NearbyHideProgressRunnable implements Runnable {
    final NearbyActivity_ activity;

    NearbyHideProgressRunnable(NearbyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NearbyActivity_.access$5600(activity);
    }
}
