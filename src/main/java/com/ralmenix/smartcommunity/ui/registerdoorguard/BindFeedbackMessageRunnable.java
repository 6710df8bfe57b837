/*
 * Holds a BindFeedbackActivity_ and a message fixed at construction, and running it calls the
 * activity's displayMessage with that message.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class BindFeedbackMessageRunnable implements Runnable {
    final BindFeedbackActivity_ activity;
    final String message;

    BindFeedbackMessageRunnable(final BindFeedbackActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.displayMessage(message);
    }
}
