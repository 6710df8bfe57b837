/*
 * Runnable that stores a message text and, when run, passes it with the held activity to
 * MessageHomeActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.message;

class MessageHomeShowMsgRunnable implements Runnable {
    final MessageHomeActivity_ activity;
    final String text;

    MessageHomeShowMsgRunnable(MessageHomeActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MessageHomeActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
