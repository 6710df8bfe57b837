package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that hands the held message to the activity's access$5900.
 */
class BindDealMessageRunnable implements Runnable {
    final BindDealActivity_ activity;
    final String message;

    BindDealMessageRunnable(BindDealActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        BindDealActivity_.access$5900(this.activity, this.message);
    }
}
