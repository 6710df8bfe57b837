package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NearbyActivity_.access$5900 with the message fixed at construction.
 */
class NearbyShowTipsRunnable implements Runnable {
    final NearbyActivity_ activity;
    final String message;

    NearbyShowTipsRunnable(NearbyActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NearbyActivity_.access$5900(activity, message);
    }
}
