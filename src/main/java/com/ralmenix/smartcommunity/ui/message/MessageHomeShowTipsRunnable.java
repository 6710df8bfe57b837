/*
 * Runnable that stores a tip text and, when run, hands it with the held activity to
 * MessageHomeActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class MessageHomeShowTipsRunnable implements Runnable {
    final MessageHomeActivity_ activity;
    final String text;

    MessageHomeShowTipsRunnable(MessageHomeActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MessageHomeActivity_.callSuperShowTips(this.activity, this.text);
    }
}
