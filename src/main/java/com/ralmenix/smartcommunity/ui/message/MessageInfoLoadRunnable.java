package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls access$5600 on the activity with the message captured at construction.
 */
class MessageInfoLoadRunnable implements Runnable {
    final MessageInfoActivity_ activity;
    final String message;

    MessageInfoLoadRunnable(MessageInfoActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MessageInfoActivity_.access$5600(activity, message);
    }
}
