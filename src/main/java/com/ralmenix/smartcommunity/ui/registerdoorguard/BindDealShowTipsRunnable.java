package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that hands the held text to the activity's callSuperShowTips.
 */
class BindDealShowTipsRunnable implements Runnable {
    final BindDealActivity_ activity;
    final String text;

    BindDealShowTipsRunnable(BindDealActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        BindDealActivity_.callSuperShowTips(this.activity, this.text);
    }
}
