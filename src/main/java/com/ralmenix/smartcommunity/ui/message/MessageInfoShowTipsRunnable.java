package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperShowTips on the activity with the message captured at construction.
 */
class MessageInfoReloadRunnable implements Runnable {
    final MessageInfoActivity_ activity;
    final String message;

    MessageInfoReloadRunnable(MessageInfoActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MessageInfoActivity_.callSuperShowTips(activity, message);
    }
}
