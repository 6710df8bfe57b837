/*
 * Holds a ScanOwnerBindActivity_ and a message fixed at construction, and running it calls the
 * activity's displayAlertDialog with that message.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ScanOwnerBindAlertRunnable implements Runnable {
    final ScanOwnerBindActivity_ activity;
    final String message;

    ScanOwnerBindAlertRunnable(final ScanOwnerBindActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.displayAlertDialog(message);
    }
}
