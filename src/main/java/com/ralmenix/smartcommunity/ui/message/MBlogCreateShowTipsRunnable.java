/*
 * Captures the blog-create activity and a message now so the superclass show-tips step can run
 * later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MBlogCreateActivity_.callSuperShowTips with the message fixed at construction.
 */
class MBlogCreateShowTipsRunnable implements Runnable {
    final MBlogCreateActivity_ activity;
    /**
     * Final and set once, so the tip shown is the text passed at construction.
     */
    final String message;

    MBlogCreateShowTipsRunnable(MBlogCreateActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MBlogCreateActivity_.callSuperShowTips(activity, message);
    }
}
