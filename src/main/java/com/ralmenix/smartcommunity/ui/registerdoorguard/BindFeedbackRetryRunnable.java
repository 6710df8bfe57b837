/*
 * Turns a call to onRetryClick on the BindFeedbackActivity_ given at construction into a Runnable
 * that can be run later.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class BindFeedbackRetryRunnable implements Runnable {
    final BindFeedbackActivity_ activity;

    BindFeedbackRetryRunnable(final BindFeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRetryClick();
    }
}
