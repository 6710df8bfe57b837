package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MBlogCreateActivity_.access$6000 with the message fixed at construction.
 */
class MBlogCreateShowMsgRunnable implements Runnable {
    final MBlogCreateActivity_ activity;
    final String message;

    MBlogCreateShowMsgRunnable(MBlogCreateActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MBlogCreateActivity_.access$6000(activity, message);
    }
}
