package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that hands the held text to the activity's access$6000.
 */
class BindDealTextRunnable implements Runnable {
    final BindDealActivity_ activity;
    final String text;

    BindDealTextRunnable(BindDealActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        BindDealActivity_.access$6000(this.activity, this.text);
    }
}
