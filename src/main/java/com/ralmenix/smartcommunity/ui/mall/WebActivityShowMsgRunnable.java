/*
 * Queued by WebActivity_.showMsg; each call adds its own runnable, and they run in posting order
 * on the main thread through the superclass showMsg.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperShowMsg with the message captured at construction.
 */
class WebActivityShowMsgRunnable implements Runnable {
    final WebActivity_ activity;
    final String message;

    WebActivityShowMsgRunnable(WebActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowMsg(activity, message);
    }
}
