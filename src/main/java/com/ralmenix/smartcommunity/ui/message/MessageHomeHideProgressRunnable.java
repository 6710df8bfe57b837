/*
 * Runnable that calls MessageHomeActivity_.callSuperHidProgress on the held activity when run, so
 * the call can be scheduled.
 */
package com.ralmenix.smartcommunity.ui.message;

class MessageHomeHideProgressRunnable implements Runnable {
    final MessageHomeActivity_ activity;

    MessageHomeHideProgressRunnable(MessageHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageHomeActivity_.callSuperHidProgress(this.activity);
    }
}
