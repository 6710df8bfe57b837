package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperShowTips on the activity with the message captured at construction.
 */
class MessageInfoShowTipsRunnable implements Runnable {
    final MessageInfoActivity_ activity;
    final String message;

    MessageInfoShowTipsRunnable(MessageInfoActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MessageInfoActivity_.callSuperShowTips(activity, message);
    }
}
