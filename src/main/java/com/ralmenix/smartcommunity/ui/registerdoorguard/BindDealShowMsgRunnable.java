package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that hands the held message to the activity's callSuperShowMsg.
 */
class BindDealShowMsgRunnable implements Runnable {
    final BindDealActivity_ activity;
    final String message;

    BindDealShowMsgRunnable(BindDealActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        BindDealActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
