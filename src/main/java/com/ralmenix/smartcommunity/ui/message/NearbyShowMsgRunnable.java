/*
 * Captures the nearby activity and a message now so the superclass show-message step can run later
 * as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NearbyActivity_.callSuperShowMsg with the message fixed at construction.
 */
class NearbyShowMsgRunnable implements Runnable {
    final NearbyActivity_ activity;
    /**
     * Final and set once, so the shown text is fixed at construction.
     */
    final String message;

    NearbyShowMsgRunnable(NearbyActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NearbyActivity_.callSuperShowMsg(activity, message);
    }
}
