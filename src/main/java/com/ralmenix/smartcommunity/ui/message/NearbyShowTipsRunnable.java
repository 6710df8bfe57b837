/*
 * Captures the nearby activity and a message now so the superclass show-tips step can run later as
 * a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NearbyActivity_.callSuperShowTips with the message fixed at construction.
 */
class NearbyShowTipsRunnable implements Runnable {
    final NearbyActivity_ activity;
    /**
     * Final and set once, so the tip text is fixed at construction.
     */
    final String message;

    NearbyShowTipsRunnable(NearbyActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NearbyActivity_.callSuperShowTips(activity, message);
    }
}
