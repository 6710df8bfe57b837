/*
 * Captures the blog-create activity and a message now so the superclass show-message step can run
 * later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MBlogCreateActivity_.callSuperShowMsg with the message fixed at construction.
 */
class MBlogCreateShowMsgRunnable implements Runnable {
    final MBlogCreateActivity_ activity;
    /**
     * Final and set once, so the shown text is the value given at construction.
     */
    final String message;

    MBlogCreateShowMsgRunnable(MBlogCreateActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MBlogCreateActivity_.callSuperShowMsg(activity, message);
    }
}
