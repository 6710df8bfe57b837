package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that hands the held text to the activity's callSuperShowTips.
 */
class BindDealTextRunnable implements Runnable {
    final BindDealActivity_ activity;
    final String text;

    BindDealTextRunnable(BindDealActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        BindDealActivity_.callSuperShowTips(this.activity, this.text);
    }
}
