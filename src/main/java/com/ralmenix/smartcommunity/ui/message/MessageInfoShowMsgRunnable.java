package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperShowMsg on the activity with the message captured at construction.
 */
class MessageInfoShowMsgRunnable implements Runnable {
    final MessageInfoActivity_ activity;
    final String message;

    MessageInfoShowMsgRunnable(MessageInfoActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MessageInfoActivity_.callSuperShowMsg(activity, message);
    }
}
