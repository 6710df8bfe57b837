/*
 * Turns a call to onRetryClick on the ScanOwnerBindActivity_ given at construction into a Runnable
 * that can be run later.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ScanOwnerBindRetryRunnable implements Runnable {
    final ScanOwnerBindActivity_ activity;

    ScanOwnerBindRetryRunnable(final ScanOwnerBindActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRetryClick();
    }
}
