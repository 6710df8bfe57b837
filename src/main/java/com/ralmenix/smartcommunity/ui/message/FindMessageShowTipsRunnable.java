/*
 * Captures an activity and a message now so the superclass show-tips step can run later as a
 * Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls FindMessageActivity_.callSuperShowTips with the message fixed at construction.
 */
class FindMessageShowTipsRunnable implements Runnable {
    final FindMessageActivity_ activity;
    /**
     * Final and set once, so the tip shown is the text given at construction.
     */
    final String message;

    FindMessageShowTipsRunnable(FindMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindMessageActivity_.callSuperShowTips(activity, message);
    }

}
