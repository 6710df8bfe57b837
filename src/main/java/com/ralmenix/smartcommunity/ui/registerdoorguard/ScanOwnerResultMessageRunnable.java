/*
 * Holds a ScanOwnerResultHaveBindActivity_ and a message fixed at construction, and running it
 * calls the activity's displayMessage with that message.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ScanOwnerResultMessageRunnable implements Runnable {
    final ScanOwnerResultHaveBindActivity_ activity;
    final String message;

    ScanOwnerResultMessageRunnable(final ScanOwnerResultHaveBindActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.displayMessage(message);
    }
}
